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

/**
 * Two-state box; the state is set explicitly instead of toggled.
 */
@UIObjectName(name = "%checkBox.uiObjectName")
public class CheckBox extends AbstractComponent {
	private static final long serialVersionUID = 4243583563525773405L;

	public CheckBox(String path, IteratingVUser vu, Integer recId) {
		super(path, vu, recId);
	}

	/**
	 * Changes the checkbox selection state (i.e. select or deselect).
	 * @param checked The checkbox selection state. If true, the checkbox will be selected; if false, the checkbox will be deselected.
	 * @throws AbstractScriptException exception
	 */
	@Parameters(ids = { "checked" })
	@DialogCaption(text = "%checkBox.check.DialogCaptionText")
	@InsertDialog(name = "%checkBox.check.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%checkBox.check.TreeTextText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void check(boolean checked) throws AbstractScriptException {
		// Passing the target state makes replay idempotent: checking an already checked box leaves
		// it checked.
		doReplay("check", new Argument("checked", checked));
	}
	
	/**
	 * Gets checkbox label.
	 * @return checkbox label
	 * @throws AbstractScriptException exception
	 */
	public String getLabel() throws AbstractScriptException {
		return getProperty("label");
	}	
	
	/**
	 * Gets checkbox accessible name.
	 * @return accessible name
	 * @throws AbstractScriptException exception
	 */
	public String getAccessibleName() throws AbstractScriptException {
		return getProperty("accessibleName");
	}	
	
	/**
	 * Gets check state.
	 * @return true - selected, false - unselected
	 * @throws AbstractScriptException exception
	 */
	public boolean isSelected() throws AbstractScriptException {
		// Reads the current state; this is separate from the state last passed to check.
		return getPropertyAsBool("selected");
	}	

	@Override
	protected String getTestClass() {
		// This must name the helper class that handles check and the state properties.
		return "oracle.oats.scripting.modules.formsFT.helper.test.CheckBox";
	}

}
