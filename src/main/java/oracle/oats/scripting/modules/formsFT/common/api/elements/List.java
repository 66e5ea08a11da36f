/*
 * Wraps a selection list so scripts can pick entries by text or position, ask whether an entry
 * exists or is selected, and read values, the count and all items. Each action forwards a named
 * operation with its arguments through inherited replay and property calls, and every boolean
 * query turns the returned string into a boolean. The index-taking methods are marked with
 * OneBasedIndex and subtract one before sending, so the value crossing the replay call counts from
 * zero.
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

/**
 * Corresponds to a chooser or a selection list 
 */
@UIObjectName (name = "%list.uiObjectName")
public class List extends AbstractComponent {

	private static final long serialVersionUID = -6559947863878481298L;

	// Hands the path, virtual user and record id straight to the base component; this class keeps
	// no state of its own.
	public List(String path, IteratingVUser vu, Integer recId) {
		super (path, vu, recId);
	}
	
	@Parameters (ids = {"item"})
	@DialogCaption (text = "%list.selectItem.DialogCaptionText")
	@InsertDialog (name = "%list.selectItem.InsertDialogName", treeOrder = 10)
	@TreeText (text = "%list.selectItem.TreeTextText")
	@TreeIcon (icon = "icons/mouse.gif")
	public void selectItem (String item) throws AbstractScriptException {
		doReplay("selectItem", new Argument("item", item));
	}

	@Parameters (ids = {"index"})
	@DialogCaption (text = "%list.selectIndex.DialogCaptionText")
	@InsertDialog (name = "%list.selectIndex.InsertDialogName", treeOrder = 10)
	@TreeText (text = "%list.selectIndex.TreeTextText")
	@TreeIcon (icon = "icons/mouse.gif")
	@OneBasedIndex (ids = {"index"})
	public void selectIndex (int index) throws AbstractScriptException {
		// Callers count from one and the replayed operation counts from zero: index 1 becomes 0,
		// and index 0 becomes -1 with no check here.
		int decreaseIndex= index-1;
		doReplay("selectIndex", new Argument("index", decreaseIndex));

	}
	@Parameters (ids = {"item"})
	@DialogCaption (text = "%list.isItemInList.DialogCaptionText")
	@InsertDialog (name = "%list.isItemInList.InsertDialogName", treeOrder = 20)
	@TreeText (text = "%list.isItemInList.TreeTextText")
	@TreeIcon (icon = "icons/mouse.gif")
	public boolean isItemInList (String item) throws AbstractScriptException {
		String rt = doReplay("isItemInList", new Argument("item", item));
		// Boolean.valueOf yields true only for the text "true" in any case; a null or any other
		// reply reads as false, so a failed lookup cannot be told apart from a missing item.
		return Boolean.valueOf(rt);
	}

	@Parameters (ids = {"index"})
	@DialogCaption (text = "%list.isIndexInList.DialogCaptionText")
	@InsertDialog (name = "%list.isIndexInList.InsertDialogName", treeOrder = 20)
	@TreeText (text = "%list.isIndexInList.TreeTextText")
	@TreeIcon (icon = "icons/mouse.gif")
	@OneBasedIndex (ids = {"index"})
	public boolean isIndexInList (int index) throws AbstractScriptException {
		int descreaseIndex=index-1;
		String rt = doReplay("isIndexInList", new Argument("index", descreaseIndex));
		return Boolean.valueOf(rt);
	}

	@Parameters (ids = {"item"})
	@DialogCaption (text = "%list.isItemSelected.DialogCaptionText")
	@InsertDialog (name = "%list.isItemSelected.InsertDialogName", treeOrder = 30)
	@TreeText (text = "%list.isItemSelected.TreeTextText")
	@TreeIcon (icon = "icons/mouse.gif")
	public boolean isItemSelected (String item) throws AbstractScriptException {

		String rt = doReplay("isItemSelected", new Argument("item", item));
		return Boolean.valueOf(rt);
	}

	@Parameters (ids = {"index"})
	@DialogCaption (text = "%list.isIndexSelected.DialogCaptionText")
	@InsertDialog (name = "%list.isIndexSelected.InsertDialogName", treeOrder = 30)
	@TreeText (text = "%list.isIndexSelected.TreeTextText")
	@TreeIcon (icon = "icons/mouse.gif")
	@OneBasedIndex (ids = {"index"})
	public boolean isIndexSelected (int index) throws AbstractScriptException {
		int descreaseIndex=index-1;
		// Same one-based to zero-based shift as selectIndex; index 3 is sent as 2.
		String rt = doReplay("isIndexSelected", new Argument("index", descreaseIndex));
		return Boolean.valueOf(rt);
	}

	@Parameters (ids = {}) 
	@DialogCaption (text = "%list.getItemValue.DialogCaptionText")
	@InsertDialog (name = "%list.getItemValue.InsertDialogName", treeOrder = 40)
	@TreeText (text = "%list.getItemValue.TreeTextText")
	@TreeIcon (icon = "icons/mouse.gif")
	public String getItemValue () throws AbstractScriptException {
		// Takes no index, unlike getItemValueByIndex below, and returns whatever string the
		// property call yields.
		return getProperty("getItemValue", "itemValue");
	}

	@Parameters (ids = {"index"}) 
	@DialogCaption (text = "%list.getItemValueByIndex.DialogCaptionText")
	@InsertDialog (name = "%list.getItemValueByIndex.InsertDialogName", treeOrder = 40)
	@TreeText (text = "%list.getItemValueByIndex.TreeTextText")
	@TreeIcon (icon = "icons/mouse.gif")
	@OneBasedIndex (ids = {"index"})
	public String getItemValueByIndex (int index) throws AbstractScriptException {
		// The parameter itself is shifted, so after this line index already holds the zero-based
		// value that is copied and sent; index 5 goes out as 4.
		index=index-1;
		int descreaseIndex=index;
		return getProperty("getItemValueByIndex", new Argument("property", "ItemValueByIndex"),new Argument("index",descreaseIndex));
	}
	
	public String getAccessibleName() throws AbstractScriptException {

		return getProperty("getAccessibleName", "accessibleName");

	}
	
	public int getItemCount() throws AbstractScriptException {
		// Reads the itemCount property as an int through the inherited helper; no index shift
		// applies to a count.
		return getPropertyAsInt("itemCount");
	}
	
	public String[] getAllItems() throws AbstractScriptException {
		Object object = getPropertyEx("getAllItems", new Argument("property", "allItems"));
		// Neither a failed request (null) nor the string "null" holds items.
		if (object != null && !object.equals("null")) {
			// The reply is assumed to be an ArrayList of strings; any other non-null type fails
			// the cast with a ClassCastException.
			@SuppressWarnings("unchecked")
			ArrayList<String> strings = (ArrayList<String>) object;
			return strings.toArray(new String[strings.size()]);
		}
		// Returns a fresh empty array rather than null, so callers can loop over the result
		// without a null check.
		return new String[] {};
	}
	
	protected String getTestClass() {
		// A plain string, so moving or renaming the named helper class is not caught at compile
		// time.
		return "oracle.oats.scripting.modules.formsFT.helper.test.List";
	}
	
}
