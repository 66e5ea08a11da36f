/*
 * Drives a single-line text item: typing, masked password entry, popup menus, clicks and dialog
 * opening are all sent through the inherited doReplay, and text, prompt and editability are read
 * back as properties. Each action pairs the method name with a second command name, such as
 * setText with input, and getTestClass names the helper class that serves the field.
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

@UIObjectName(name = "%textField.uiObjectName")
public class TextField extends AbstractComponent {

	private static final long serialVersionUID = 6248421253233092692L;

	public TextField(String path, IteratingVUser vu, Integer recId) {

		super(path, vu, recId);
	}

	@Parameters(ids = { "value" })
	@DialogCaption(text = "%textField.setText.DialogCaptionText")
	@InsertDialog(name = "%textField.setText.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%textField.setText.TreeTextText")
	@TreeIcon(icon = "icons/keyboard.gif")
	public void setText(String value) throws AbstractScriptException {
		// The value is sent as given, with no transform step, so null or empty strings pass
		// straight through.
		doReplay("setText", "input", new Argument[] { new Argument("value", value) });
	}

	@Parameters(ids = { "password" })
	@DialogCaption(text = "%textField.setPassword.DialogCaptionText")
	@InsertDialog(name = "%textField.setPassword.InsertDialogName", treeOrder = 15)
	@TreeText(text = "%textField.setPassword.TreeTextText")
	@TreeIcon(icon = "icons/keyboard.gif")
	public void setPassword(String value) throws AbstractScriptException {
		// Replays the same setText and input commands as setText, but the second Argument array
		// holds a fixed six-asterisk mask, so the real password appears only in the first array.
		doReplay("setText", "input", new Argument[] { new Argument("value", value) }, new Argument[] { new Argument("value", "******") });
	}

	@Parameters(ids = { "menu" })
	@DialogCaption(text = "%textField.selectPopupMenu.DialogCaptionText")
	@InsertDialog(name = "%textField.selectPopupMenu.InsertDialogName", treeOrder = 40)
	@TreeText(text = "%textField.selectPopupMenu.TreeTextText")
	@TreeIcon(icon = "icons/keyboard.gif")
	public void selectPopupMenu(String menu) throws AbstractScriptException {
		doReplay("selectPopupMenu", "selectPopupMenu", new Argument[] { new Argument("menu", menu) });
	}

	@Parameters(ids = {})
	@DialogCaption(text = "%textField.openDialog.DialogCaptionText")
	@InsertDialog(name = "%textField.openDialog.InsertDialogName", treeOrder = 20)
	@TreeText(text = "%textField.openDialog.TreeTextText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void openDialog() throws AbstractScriptException {
		// Takes no inputs, so null stands in for the Argument array, and click and doubleClick
		// below do the same.
		doReplay("openDialog", null);
	}

	@Parameters(ids = {})
	@DialogCaption(text = "%textField.click.DialogCaptionText")
	@InsertDialog(name = "%textField.click.InsertDialogName", treeOrder = 30)
	@TreeText(text = "%textField.click.TreeTextText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void click() throws AbstractScriptException {
		doReplay("click", null);
	}

	@Parameters(ids = {})
	@DialogCaption(text = "%textField.doubleClick.DialogCaptionText")
	@InsertDialog(name = "%textField.doubleClick.InsertDialogName", treeOrder = 30)
	@TreeText(text = "%textField.doubleClick.TreeTextText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void doubleClick() throws AbstractScriptException {
		// Shares treeOrder 30 with click, so the two annotations carry the same position value.
		doReplay("doubleClick", null);
	}

	public String getText() throws AbstractScriptException {
		return getProperty("text");
	}

	public String getPrompt() throws AbstractScriptException {
		return getProperty("prompt");
	}

	public boolean isEditable() throws AbstractScriptException {
		// Unlike getText and getPrompt, editability is read through getPropertyAsBool, so the
		// boolean conversion is done by that inherited call rather than here.
		return getPropertyAsBool("editable");
	}

	@Override
	protected String getTestClass() {
		return "oracle.oats.scripting.modules.formsFT.helper.test.TextField";
	}
}
