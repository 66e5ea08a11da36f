/*
 * Models a push button: click replays a "click" action, and getLabel and getAccessibleName read
 * the "label" and "accessibleName" properties as strings. It extends AbstractComponent directly,
 * so it offers no window queries and no activate action.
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

@UIObjectName(name = "%button.uiObjectName")
public class Button extends AbstractComponent {
	private static final long serialVersionUID = -1805590288572979305L;

	public Button(String path, IteratingVUser vu, Integer recId) {
		super(path, vu, recId);
	}

	/**
	 * Executes the button's click
	 * @throws AbstractScriptException exception.
	 */
	@Parameters(ids = { })
	@DialogCaption(text = "%button.click.DialogCaptionText")
	@InsertDialog(name = "%button.click.InsertDialogName", treeOrder = 20)
	@TreeText(text = "%button.click.TreeTextText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void click() throws AbstractScriptException {
		// null fills the arguments slot because a click takes no parameters, and @Parameters lists
		// none to match.
		doReplay("click", null);
	}

	/**
	 * Gets button label.
	 * @return button label
	 * @throws AbstractScriptException exception
	 */
	public String getLabel() throws AbstractScriptException {
		// Reads "label", a property name separate from the "accessibleName" that getAccessibleName
		// reads.
		return getProperty("label");
	}
	
	/**
	 * Gets accessible name label.
	 * @return accessible name
	 * @throws AbstractScriptException exception
	 */
	public String getAccessibleName() throws AbstractScriptException {
		return getProperty("accessibleName");
	}

	@Override
	protected String getTestClass() {
		// Returned as a string literal, so the compiler does not check the helper class name.
		return "oracle.oats.scripting.modules.formsFT.helper.test.Button";
	}

}
