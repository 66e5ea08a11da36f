/*
 * Clicks the OK button of a Forms help dialog. ok activates the window, asks HelpDialogUtil for
 * the button using the handler, which validateHC requires to be an oracle.forms.handler.HelpDialog
 * on an FWindow, and clicks it through a Button wrapper built with a null handler.
 */
package oracle.oats.scripting.modules.formsFT.helper.test;

import java.awt.Component;

import oracle.forms.engine.MessageHandler;
import oracle.forms.ui.FWindow;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.Replayer;
import oracle.oats.scripting.modules.formsFT.helper.replayer.Approvable;
import oracle.oats.scripting.modules.formsFT.helper.test.util.HelpDialogUtil;

public class HelpDialog extends TestWindowComponent implements Approvable {
	public HelpDialog(MessageHandler handler_, Component component) {
		super(handler_, component);
		testComponentName = "helpDialog";
	}
	
	@Override
	protected void validateHC() {
		if(!((handler instanceof oracle.forms.handler.HelpDialog ) && (component instanceof FWindow)))
			throw new RuntimeException("Invalid handler or component for [HelpDialog]: h--"+handler+", c--"+component);
	}

	public void ok(Replayer replayer) throws Exception {
		activate(true, replayer);
		
		oracle.forms.handler.HelpDialog handlr = (oracle.forms.handler.HelpDialog)handler;
		new Button(null,HelpDialogUtil.getOKButton(handlr)).click(replayer);
	}
}
