/*
 * Drives a calendar window: enter types text, and clickOk and clickCancel press its buttons.
 * Window queries and activate come from AbstractWindow. Each action is one doReplay call with the
 * method name, a second string ("input", "ok" or "cancel") and the arguments, if any. The class
 * holds no state of its own, so typing and then confirming means calling enter and then clickOk.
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
import oracle.oats.scripting.modules.functionalTest.api.internal.testObject.AbstractFunctionalTestObject.Argument;

@UIObjectName(name = "%calendar.uiObjectName")
public class Calendar extends AbstractWindow {
	private static final long serialVersionUID = 6437153095155018490L;

	public Calendar(String path, IteratingVUser vu, Integer recId) {
		super(path, vu, recId);
	}

		/**
	 * Enters text to the calendar
	 * @param value Text to enter
	 * @throws AbstractScriptException exception.
	 */
	@Parameters(ids = { "value" })
	@DialogCaption(text = "%calendar.enter.DialogCaptionText")
	@InsertDialog(name = "%calendar.enter.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%calendar.enter.TreeTextText")
	@TreeIcon(icon = "icons/keyboard.gif")
	public void enter(String value) throws AbstractScriptException {
		// Uses the same "input" string and "value" Argument as ComboBox.setText. For example,
		// enter("15") replays "enter" with "input" and value "15".
		doReplay("enter", "input", new Argument("value", value));
	}
	
	/**
	 * Clicks button: OK
	 * @throws AbstractScriptException exception.
	 */
	@Parameters(ids = { })
	@DialogCaption(text = "%calendar.clickOk.DialogCaptionText")
	@InsertDialog(name = "%calendar.clickOk.InsertDialogName", treeOrder = 20)
	@TreeText(text = "%calendar.clickOk.TreeTextText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void clickOk() throws AbstractScriptException {
		// null is passed for the arguments. The @InsertDialog treeOrder here is 20, the same value
		// that clickCancel declares.
		doReplay("clickOk", "ok", null);
	}
	
	
	/**
	 * Clicks button: Cancel
	 * @throws AbstractScriptException exception.
	 */
	@Parameters(ids = { })
	@DialogCaption(text = "%calendar.clickCancel.DialogCaptionText")
	@InsertDialog(name = "%calendar.clickCancel.InsertDialogName", treeOrder = 20)
	@TreeText(text = "%calendar.clickCancel.TreeTextText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void clickCancel() throws AbstractScriptException {
		// "cancel" is the same second string that AlertDialog.clickCancel and EditBox.clickCancel
		// pass.
		doReplay("clickCancel", "cancel", null);
	}

	@Override
	protected String getTestClass() {
		// The helper class under helper.test is named as a plain string.
		return "oracle.oats.scripting.modules.formsFT.helper.test.Calendar";
	}

}
