/*
 * Presents a choice box as a window with one action that picks an entry by its text and commits
 * it, plus a getter for its "alertMessage" property. clickButton sends doReplay the "choose"
 * string and the chosen value. Title, focus, modal state and activate come from AbstractWindow.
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

@UIObjectName(name = "%choiceBox.uiObjectName")
public class ChoiceBox extends AbstractWindow {
	private static final long serialVersionUID = -4651742188975527877L;

	public ChoiceBox(String path, IteratingVUser vu, Integer recId) {
		super(path, vu, recId);
	}

	@Override
	protected String getTestClass() {
		// Unlike AlertDialog, the helper class named here sits under helper.ebs.test.
		return "oracle.oats.scripting.modules.formsFT.helper.ebs.test.ChoiceBox";
	}

	/**
	 * Selects choice from choice box and commits action
	 * @param value selection
	 * @throws AbstractScriptException exception.
	 */
	@Parameters(ids = { "value" })
	@DialogCaption(text = "%choiceBox.clickButton.DialogCaptionText")
	@InsertDialog(name = "%choiceBox.clickButton.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%choiceBox.clickButton.TreeTextText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void clickButton(String value) throws AbstractScriptException {
		// The value is passed as an Argument named "value" after the "choose" string. For example,
		// clickButton("Yes") replays "clickButton" with value "Yes".
		doReplay("clickButton", "choose", new Argument("value", value));
	}
	
	/**
	 * Gets alert message.
	 * @return alert message
	 * @throws AbstractScriptException exception
	 */
	public String getAlertMessage() throws AbstractScriptException {
		// Reads the same "alertMessage" property name that AlertDialog.getAlertMessage uses.
		return getProperty("alertMessage");
	}
	
}
