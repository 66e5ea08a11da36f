/*
 * Drives a tree-style list whose entries are selected or focused by label through the inherited
 * doReplay. The accessible name is read as a property, and getTestClass names the helper class
 * behind it.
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

@UIObjectName(name = "%treeList.uiObjectName")
public class TreeList extends AbstractComponent {

	private static final long serialVersionUID = 1536326533007587825L;

	public TreeList(String path, IteratingVUser vu, Integer recId) {

		super(path, vu, recId);
	}

	@Parameters(ids = { "item" })
	@DialogCaption(text = "%treeList.selectItem.DialogCaptionText")
	@InsertDialog(name = "%treeList.selectItem.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%treeList.selectItem.TreeTextText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void selectItem(String item) throws AbstractScriptException {
		// Only one command name is passed here, so the call uses the doReplay form without a
		// second name. The label is sent as given, with no transform step.
		doReplay("selectItem",
				new Argument[] { new Argument("item", item) });
	}

	@Parameters(ids = { "item" })
	@DialogCaption(text = "%treeList.focusItem.DialogCaptionText")
	@InsertDialog(name = "%treeList.focusItem.InsertDialogName", treeOrder = 20)
	@TreeText(text = "%treeList.focusItem.TreeTextText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void focusItem(String item) throws AbstractScriptException {
		// Uses the same single-name form as selectItem and differs only in the command name
		// focusItem.
		doReplay("focusItem",
				new Argument[] { new Argument("item", item) });
	}

	public String getAccessibleName() throws AbstractScriptException {
		// Returns the raw property string from getProperty with no conversion.
		return getProperty("accessibleName");
	}

	@Override
	protected String getTestClass() {
		return "oracle.oats.scripting.modules.formsFT.helper.test.TreeList";
	}
}
