/*
 * Script-facing wrapper for a response box window, with actions to validate, enter text at a
 * prompt, open a prompt's dialog and press OK or Cancel. Each action forwards a command name and
 * its arguments through an inherited doReplay overload, and getText returns the string doReplay
 * yields. getTestClass supplies the helper test-class name the base class asks for. The
 * annotations give each action its dialog caption, tree text, icon and insertion order for script
 * editing.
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

@UIObjectName(name = "%responseBox.uiObjectName")
public class ResponseBox extends AbstractWindow {

	private static final long serialVersionUID = -2095459631638561540L;

	/**
	 * Creates a new ResponseBox instance.
	 * @param path
	 * @param source
	 * @param frameNumber
	 */
	public ResponseBox(String path, IteratingVUser source, Integer frameNumber) {
		// Locating and replay state lives in AbstractWindow; this constructor only passes the
		// path, virtual user and frame number through.
		super(path, source, frameNumber);
	}

	/**
	 * Validates the textbox
	 * @throws AbstractScriptException
	 */
	@Parameters(ids = {})
	@DialogCaption(text = "%responseBox.validate.DialogCaptionText")
	@InsertDialog(name = "%responseBox.validate.InsertDialogName", treeOrder = 8)
	@TreeText(text = "%responseBox.validate.TreeTextText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void validate() throws AbstractScriptException {
		// Uses the overload that sends a second name, "validation", next to the method name and no
		// arguments; clickOk and clickCancel do the same with "ok" and "cancel".
		doReplay("validate", "validation", null);
	}

	/**
	 * Sets the text of the textbox
	 * @param prompt
	 * @param value
	 * @throws AbstractScriptException
	 */
	@Parameters(ids = { "prompt", "value" })
	@DialogCaption(text = "%responseBox.setText.DialogCaptionText")
	@InsertDialog(name = "%responseBox.setText.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%responseBox.setText.TreeTextText")
	@TreeIcon(icon = "icons/keyboard.gif")
	public void setText(String prompt, String value) throws AbstractScriptException {
		// The argument ids "prompt" and "value" match the @Parameters ids, so the prompt goes
		// first and the text to enter second.
		doReplay("setText", "input", new Argument[] { new Argument("prompt", prompt), new Argument("value", value) });
	}

	/**
	 * Opens a dialog
	 * @param value
	 * @throws AbstractScriptException
	 */
	@Parameters(ids = { "prompt" })
	@DialogCaption(text = "%responseBox.openDialog.DialogCaptionText")
	@InsertDialog(name = "%responseBox.openDialog.InsertDialogName", treeOrder = 20)
	@TreeText(text = "%responseBox.openDialog.TreeTextText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void openDialog(String value) throws AbstractScriptException {
		// The parameter is called value but is sent under the id "prompt", which is the id
		// @Parameters declares for this action.
		doReplay("openDialog", new Argument[] { new Argument("prompt", value) });
	}

	/**
	 * Clicks in the "ok" button in the textbox
	 * @throws AbstractScriptException
	 */
	@Parameters(ids = { })
	@DialogCaption(text = "%responseBox.clickOk.DialogCaptionText")
	@InsertDialog(name = "%responseBox.clickOk.InsertDialogName", treeOrder = 30)
	@TreeText(text = "%responseBox.clickOk.TreeTextText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void clickOk() throws AbstractScriptException {
		doReplay("clickOk", "ok", null);
	}

	/**
	 * Clicks in the "cancel" button in the textbox
	 * @throws AbstractScriptException
	 */
	@Parameters(ids = {})
	@DialogCaption(text = "%responseBox.clickCancel.DialogCaptionText")
	@InsertDialog(name = "%responseBox.clickCancel.InsertDialogName", treeOrder = 40)
	@TreeText(text = "%responseBox.clickCancel.TreeTextText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void clickCancel() throws AbstractScriptException {
		doReplay("clickCancel", "cancel", null);
	}

	/**
	 * @param prompt
	 * @return The text of the label with the prompt
	 * @throws AbstractScriptException
	 */
	public String getText(String prompt) throws AbstractScriptException {
		// Unlike the other actions this one returns a result, the string doReplay yields, and it
		// sends the prompt under the same id setText uses.
		return doReplay("getText", new Argument[] { new Argument("prompt", prompt) });
	}

	@Override
	protected String getTestClass() {
		// The helper class is in the ebs test package, unlike RadioButton's, which is in the plain
		// test package.
		return "oracle.oats.scripting.modules.formsFT.helper.ebs.test.ResponseBox";
	}
}
