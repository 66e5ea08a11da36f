/*
 * Drives a Forms editor dialog by typing into its editor field and pressing its OK or Cancel
 * button. Each action first activates the window. It then asks EditorDialogUtil for the control,
 * using the handler cast to oracle.forms.handler.EditorDialog (the type validateHC requires), and
 * hands that control to a fresh TextField or Button wrapper that does the typing or clicking.
 */
package oracle.oats.scripting.modules.formsFT.helper.test;

import java.awt.Component;

import oracle.ewt.lwAWT.AbstractButton;
import oracle.ewt.lwAWT.lwText.LWCommonText;
import oracle.forms.engine.MessageHandler;
import oracle.forms.ui.FWindow;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.Replayer;
import oracle.oats.scripting.modules.formsFT.helper.replayer.Approvable;
import oracle.oats.scripting.modules.formsFT.helper.replayer.Cancelable;
import oracle.oats.scripting.modules.formsFT.helper.replayer.Inputable;
import oracle.oats.scripting.modules.formsFT.helper.replayer.Searchable;
import oracle.oats.scripting.modules.formsFT.helper.test.util.EditorDialogUtil;

public class EditorDialog  extends TestWindowComponent implements Inputable, Approvable, Searchable, Cancelable {

	public EditorDialog(MessageHandler handler_, Component component) {
		super(handler_, component);
		testComponentName = "editorDialog";
	}
	
	@Override
	protected void validateHC() {
		if(!((handler instanceof oracle.forms.handler.EditorDialog ) && (component instanceof FWindow)))
			throw new RuntimeException("Invalid handler or component for [EditorDialog]: h--"+handler+", c--"+component);
	}

	public void input(String value, Replayer replayer) throws Exception {
		activate(true, replayer);
		
		oracle.forms.handler.EditorDialog handlr = (oracle.forms.handler.EditorDialog)handler;
		// When EditorDialogUtil returns no editor field, input returns quietly without typing;
		// otherwise the wrapper gets a null handler and only the field component.
		LWCommonText c = EditorDialogUtil.getEditorField(handlr);
		if(c != null)
			new TextField(null, c).input(value,replayer);
	}
	
	public void ok(Replayer replayer) throws Exception {
		activate(true, replayer);
		
		oracle.forms.handler.EditorDialog handlr = (oracle.forms.handler.EditorDialog)handler;
		// The button lookup happens after activation, and clickButton activates the window once
		// more before clicking.
		clickButton(EditorDialogUtil.getOKButton(handlr),replayer);
	}

	public void search(Replayer replayer) throws Exception {
		throw new RuntimeException("Not implemented!");
	}
	
	public void search(String artifactID, Replayer replayer) throws Exception {
		throw new RuntimeException("Not implemented!");		
	}

	public void input(String prompt, String colheader, String value, Replayer replayer) throws Exception {
		throw new RuntimeException("Not implemented!");
	}
	
	public void cancel(Replayer replayer) throws Exception {
		activate(true, replayer);
		oracle.forms.handler.EditorDialog handlr = (oracle.forms.handler.EditorDialog)handler;
		clickButton(EditorDialogUtil.getCancelButton(handlr),replayer);
	}
	
	/**
	 * A null button is skipped without error, so ok and cancel do nothing when EditorDialogUtil
	 * finds no button; the click itself goes through a Button wrapper built with a null handler.
	 */
	private void clickButton(AbstractButton b,Replayer replayer) throws Exception{
		activate(true, replayer);
		if(b!= null)
			new Button(null,b).click(replayer);
	}
}
