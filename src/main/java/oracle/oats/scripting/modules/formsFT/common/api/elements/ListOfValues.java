/*
 * Drives a list-of-values window: searching and choosing by text, cancelling, reading, choosing or
 * checking rows by position, and reading the item count. The find, select, cancel and row calls
 * each pass two operation names to doReplay. The row-based calls also pass two argument arrays,
 * the first with the zero-based row and the second with the one-based row the caller gave.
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

/**
 * ListOfValues corresponds to a list of values. 
 */
@UIObjectName (name = "%listOfValues.uiObjectName")
public class ListOfValues extends AbstractWindow {

	private static final long serialVersionUID = 7498331017093696105L;

	public ListOfValues(String path, IteratingVUser vu, Integer recId) {
		super(path, vu, recId);
	}

	
	@Parameters (ids = {"value"})
	@DialogCaption (text = "%listOfValues.find.DialogCaptionText")
	@InsertDialog (name = "%listOfValues.find.InsertDialogName", treeOrder = 10)   
	@TreeText (text = "%listOfValues.find.TreeTextText")
	@TreeIcon (icon = "icons/keyboard.gif")
	public void find (String value) throws AbstractScriptException {
		// Passes two operation names, unlike List, which passes one; the value goes through
		// unchanged.
		doReplay("find", "search", new Argument("value", value));
	}

	@Parameters (ids = {"value"})
	@DialogCaption (text = "%listOfValues.select.DialogCaptionText")
	@InsertDialog (name = "%listOfValues.select.InsertDialogName", treeOrder = 20)
	@TreeText (text = "%listOfValues.select.TreeTextText")
	@TreeIcon (icon = "icons/keyboard.gif")
	public void select (String value) throws AbstractScriptException {
		doReplay("select", "choose", new Argument("value", value));
	}

	@Parameters (ids = {})
	@DialogCaption (text = "%listOfValues.clickCancel.DialogCaptionText")
	@InsertDialog (name = "%listOfValues.clickCancel.InsertDialogName", treeOrder = 30)
	@TreeText (text = "%listOfValues.clickCancel.TreeTextText")
	@TreeIcon (icon = "icons/mouse.gif")
	public void clickCancel () throws AbstractScriptException {
		// Cancel needs no arguments, so null is passed where the other calls give an Argument.
		doReplay("clickCancel", "cancel", null);
	}
	@Parameters (ids = {"row"})
	@DialogCaption(text="%listOfValues.getText.DialogCaptionText")
	@InsertDialog(name="%listOfValues.getText.InsertDialogName", treeOrder=40)
	@TreeText (text="%listOfValues.getText.TreeTextText")
	@TreeIcon (icon="icons/mouse.gif")
	@OneBasedIndex (ids = {"row"})
	public String getText(int row) throws AbstractScriptException {
		// Row 1 becomes 0 for the first array; the second array keeps 1, the number the caller
		// wrote, the same way LogonDialog keeps a masked copy of its values there.
		int cRow = row - 1;
		return doReplay("getText", "getText", 
				new Argument[] { new Argument("row", cRow) },
				new Argument[] { new Argument("row", row) });
	}
	
	@Parameters (ids = {"row"})
	@DialogCaption (text = "%listOfValues.choose.DialogCaptionText")
	@InsertDialog (name = "%listOfValues.choose.InsertDialogName", treeOrder = 50)
	@TreeText (text = "%listOfValues.choose.TreeTextText")
	@TreeIcon (icon = "icons/mouse.gif")
	@OneBasedIndex (ids = {"row"})
	public void choose (int row) throws AbstractScriptException {
		int cRow = row - 1;
		// The method named choose replays under the second name select, while select above replays
		// as choose; keep the pairs as written when editing.
		doReplay("choose", "select", 
				new Argument[] { new Argument("row", cRow) },
				new Argument[] { new Argument("row", row) });
		
	}	
	
	@Parameters (ids = {"row"})
	@DialogCaption (text = "%listOfValues.exists.DialogCaptionText")
	@InsertDialog (name = "%listOfValues.exists.InsertDialogName", treeOrder = 60)
	@TreeText (text = "%listOfValues.exists.TreeTextText")
	@TreeIcon (icon = "icons/mouse.gif")
	@OneBasedIndex (ids = {"row"})
	public boolean exists (int row) throws AbstractScriptException {
		int cRow = row - 1;
		
		String rt = doReplay("exists", "exists",
				new Argument[] { new Argument("row", cRow) },
				new Argument[] { new Argument("row", row) });
		// Anything other than the text "true", in any case, reads as false, including a null
		// reply, so a missing row and a failed call look the same.
		return Boolean.valueOf(rt);
		
	}
	
	public int getItemCount () throws AbstractScriptException {
		// Same itemCount property as List, read as an int, with no row shift.
		return getPropertyAsInt("itemCount");
	}
	
	protected String getTestClass() {
		return "oracle.oats.scripting.modules.formsFT.helper.test.ListOfValues";
	}

}
