/*
 * Wraps an alert dialog so a script can press its OK, No or Cancel button and read its message.
 * Each click method makes one doReplay call with the method name, a button string and no further
 * arguments, while getAlertMessage reads the "alertMessage" property. Title, focus, modal state
 * and activate come from AbstractWindow. The class keeps no state of its own beyond what its
 * constructor hands to the superclass.
 */
package oracle.oats.scripting.modules.formsFT.common.api.elements;

import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;

@UIObjectName(name = "%alertDialog.uiObjectName")
public class AlertDialog extends AbstractWindow {
	private static final long serialVersionUID = -5555522846648951250L;

	/**
	 * Passes path, vu and recId unchanged through AbstractWindow to AbstractComponent.
	 */
	public AlertDialog(String path, IteratingVUser vu, Integer recId) {
		super(path, vu, recId);
	}

	@Override
	protected String getTestClass() {
		return "oracle.oats.scripting.modules.formsFT.helper.test.AlertDialog";
	}

	/**
	 * Clicks Button: OK
	 * @throws AbstractScriptException exception.
	 */
	@Parameters(ids = {  })
	@DialogCaption(text = "%alertDialog.clickYes.DialogCaptionText")
	@InsertDialog(name = "%alertDialog.clickYes.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%alertDialog.clickYes.TreeTextText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void clickYes() throws AbstractScriptException {
		// The second string is "ok", not "yes", so here the action name and the button string
		// differ. null is passed where the arguments would go, since this click takes none.
		doReplay("clickYes", "ok", null);
	}
	
	/**
	 * Clicks Button: NO
	 * @throws AbstractScriptException exception.
	 */
	@Parameters(ids = {  })
	@DialogCaption(text = "%alertDialog.clickNo.DialogCaptionText")
	@InsertDialog(name = "%alertDialog.clickNo.InsertDialogName", treeOrder = 20)
	@TreeText(text = "%alertDialog.clickNo.TreeTextText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void clickNo() throws AbstractScriptException {
		// Same call shape as clickYes, with "no" as the button string.
		doReplay("clickNo", "no", null);
	}
	
	/**
	 * Clicks Button: Cancel
	 * @throws AbstractScriptException exception.
	 */
	@Parameters(ids = {  })
	@DialogCaption(text = "%alertDialog.clickCancel.DialogCaptionText")
	@InsertDialog(name = "%alertDialog.clickCancel.InsertDialogName", treeOrder = 30)
	@TreeText(text = "%alertDialog.clickCancel.TreeTextText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void clickCancel() throws AbstractScriptException {
		doReplay("clickCancel", "cancel", null);
	}
	
	/**
	 * Gets alert message.
	 * @return alert message
	 * @throws AbstractScriptException exception
	 */
	public String getAlertMessage() throws AbstractScriptException {
		return getProperty("alertMessage");
	}
	
}
