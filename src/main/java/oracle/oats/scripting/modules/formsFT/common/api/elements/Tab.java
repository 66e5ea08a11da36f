/*
 * Drives a tabbed region in a Forms test script. Each action or query packs its inputs into
 * Argument arrays and hands them to the inherited doReplay, getPropertyEx or getProperty calls,
 * and getTestClass names the helper class that serves this element. Item labels go through
 * transform before they are sent. One-based indexes are lowered by one, so index 1 reaches the
 * helper as 0, and query replies come back as strings that are turned into booleans or arrays
 * here.
 */
package oracle.oats.scripting.modules.formsFT.common.api.elements;

import java.util.ArrayList;

import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.functionalTest.api.internal.testObject.AbstractFunctionalTestObject.Argument;

@UIObjectName(name = "%tab.uiObjectName")
public class Tab extends AbstractComponent {

	private static final long serialVersionUID = 3894493256533995512L;

	public Tab(String path, IteratingVUser vu, Integer recId) {

		super(path, vu, recId);
	}

	/**
	 * Sends the transformed label under the argument name "item", and the second command name,
	 * selectItem, differs from the method name.
	 */
	@Parameters(ids = { "item" })
	@DialogCaption(text = "%tab.select.DialogCaptionText")
	@InsertDialog(name = "%tab.select.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%tab.select.TreeTextText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void select(String item) throws AbstractScriptException {
		String result = transform(item);
		doReplay("select", "selectItem",
				new Argument[] { new Argument("item", result) });
	}

	@Parameters(ids = { "index" })
	@DialogCaption(text = "%tab.selectIndex.DialogCaptionText")
	@InsertDialog(name = "%tab.selectIndex.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%tab.selectIndex.TreeTextText")
	@TreeIcon(icon = "icons/mouse.gif")
	@OneBasedIndex(ids = "index")
	public void selectIndex(int index) throws AbstractScriptException {
		// Converts the caller's one-based index to zero-based, so 3 becomes 2. No range check is
		// made, so 0 is sent as -1.
		int descreaseIndex = index - 1;
		doReplay("selectIndex", "selectItem", new Argument[] { new Argument("index", descreaseIndex) });
	}

	public boolean isItemInList(String item) throws AbstractScriptException {
		String result = transform(item);
		String rt = doReplay("isItemInList", new Argument[] { new Argument("item", result) });
		// Boolean.valueOf yields true only for the text "true" in any letter case, and null or any
		// other reply gives false.
		return Boolean.valueOf(rt);
	}

	public boolean isIndexInList(int index) throws AbstractScriptException {
		int descreaseIndex = index - 1;
		// Reuses the isItemInList command, and only the argument name "index" instead of "item"
		// tells the two lookups apart.
		String rt = doReplay("isItemInList", new Argument[] { new Argument("index", descreaseIndex) });
		return Boolean.valueOf(rt);
	}

	public boolean isItemSelected(String item) throws AbstractScriptException {
		String result = transform(item);
		String rt = doReplay("isItemSelected", new Argument[] { new Argument("item", result) });
		return Boolean.valueOf(rt);
	}

	public boolean isIndexSelected(int index) throws AbstractScriptException {
		int descreaseIndex = index - 1;
		String rt = doReplay("isItemSelected", new Argument[] { new Argument("index", descreaseIndex) });
		return Boolean.valueOf(rt);
	}

	public String[] getAllTabLabels() throws AbstractScriptException {
		// A failed request (null) falls through to the empty array.
		Object object = getPropertyEx("getAllTabLabels", new Argument[] { new Argument("property", "allTabLabels") });
		// The string "null" is treated like a missing reply, and any result that is not an
		// ArrayList, such as a plain string, also ends in the empty array.
		if (object != null && !object.equals("null") && object instanceof ArrayList){
			@SuppressWarnings("unchecked")
			ArrayList<String> strings = (ArrayList<String>) object;
			return strings.toArray(new String[strings.size()]);
		}
		return new String[0];
	}

	public String getSelectedTabLabel() throws AbstractScriptException {
		return getProperty("selectedTabLabel");
	}

	@Override
	protected String getTestClass() {
		return "oracle.oats.scripting.modules.formsFT.helper.test.TabbedRegion";
	}
}
