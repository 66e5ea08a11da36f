/*
 * Extends this package's List element with a text-entry action, so a combo box has whatever List
 * offers plus setText. setText replays through doReplay with the "input" string and the typed
 * value. getTestClass is overridden once more so that it returns the combo box's own helper name.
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

@UIObjectName(name = "%comboBox.uiObjectName")
public class ComboBox extends List {
	private static final long serialVersionUID = 3454719806604960977L;

	public ComboBox(String path, IteratingVUser vu, Integer recId) {
		super(path, vu, recId);
	}

		/**
	 * Enters text to the ComboBox
	 * @param value Text to enter
	 * @throws AbstractScriptException exception.
	 */
	@Parameters(ids = { "value" })
	@DialogCaption(text = "%comboBox.setText.DialogCaptionText")
	@InsertDialog(name = "%comboBox.setText.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%comboBox.setText.TreeTextText")
	@TreeIcon(icon = "icons/keyboard.gif")
	public void setText(String value) throws AbstractScriptException {
		// Same call shape as Calendar.enter. For example, setText("abc") replays "setText" with
		// "input" and value "abc".
		doReplay("setText", "input", new Argument("value", value));
	}


	@Override
	protected String getTestClass() {
		// This string replaces whatever helper name List returns, so it applies only to combo
		// boxes.
		return "oracle.oats.scripting.modules.formsFT.helper.test.ComboBox";
	}

}
