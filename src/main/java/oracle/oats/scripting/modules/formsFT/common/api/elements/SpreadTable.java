/*
 * Script-facing wrapper for a spread table. Cell, row and link actions take one-based indexes,
 * subtract one for the test object and pass both the zero-based and the original values to
 * doReplay. Reading works differently: getCell converts its indexes the same way but goes through
 * doSendCommand and returns the cell text, storeCell copies that text into a named virtual-user
 * variable, and the row and column counts come from integer properties.
 */
package oracle.oats.scripting.modules.formsFT.common.api.elements;

import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.RuntimeOnly;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.functionalTest.api.internal.testObject.AbstractFunctionalTestObject.Argument;

@UIObjectName(name = "%spreadTable.uiObjectName")
public class SpreadTable extends AbstractComponent {

	private static final long serialVersionUID = -7307950618906728851L;

	public SpreadTable(String path, IteratingVUser vu, Integer recId) {
		super(path, vu, recId);
	}

	@Parameters(ids = { "row", "column" })
	@DialogCaption(text = "%spreadTable.focusCell.DialogCaptionText")
	@InsertDialog(name = "%spreadTable.focusCell.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%spreadTable.focusCell.TreeTextText")
	@TreeIcon(icon = "icons/keyboard.gif")
	@OneBasedIndex(ids = { "row", "column" })
	public void focusCell(int row, int column) throws AbstractScriptException {
		// Example: focusCell(3, 2) sends test-object row 2 and column 1; indexes below 1 are not
		// rejected and turn negative.
		int zeroBasedRow = row - 1;
		int zeroBasedColumn = column - 1;

		// testobject parameters: these are zero based.
		Argument ctRow = new Argument("row", zeroBasedRow);
		Argument ctColumn = new Argument("column", zeroBasedColumn);

		// script parameters: these are one based.
		Argument sctRow = new Argument("row", row);
		Argument sctColumn = new Argument("column", column);

		// Test-object arguments come first and script arguments second, the same order every
		// indexed action in this class uses.
		doReplay("focusCell", "focusCell", new Argument[] { ctRow, ctColumn }, new Argument[] { sctRow, sctColumn });
	}

	@Parameters(ids = { "row" })
	@DialogCaption(text = "%spreadTable.focusRow.DialogCaptionText")
	@InsertDialog(name = "%spreadTable.focusRow.InsertDialogName", treeOrder = 20)
	@TreeText(text = "%spreadTable.focusRow.TreeTextText")
	@TreeIcon(icon = "icons/keyboard.gif")
	@OneBasedIndex(ids = { "row" })
	public void focusRow(int row) throws AbstractScriptException {
		// Only the row is converted, so focusRow(1) sends row 0 to the test object.
		int zeroBasedRow = row - 1;

		// testobject parameters: these are zero based.
		Argument ctRow = new Argument("row", zeroBasedRow);

		// script parameters: these are one based.
		Argument sctRow = new Argument("row", row);

		doReplay("focusRow", "focusRow", new Argument[] { ctRow }, new Argument[] { sctRow });
	}

	@Parameters(ids = { "rowFrom", "rowTo" })
	@DialogCaption(text = "%spreadTable.selectRows.DialogCaptionText")
	@InsertDialog(name = "%spreadTable.selectRows.InsertDialogName", treeOrder = 30)
	@TreeText(text = "%spreadTable.selectRows.TreeTextText")
	@TreeIcon(icon = "icons/keyboard.gif")
	@OneBasedIndex(ids = { "rowFrom", "rowTo" })
	public void selectRows(int rowFrom, int rowTo) throws AbstractScriptException {
		// Both ends shift by one and keep their order, so selectRows(2, 4) sends rowFrom 1 and
		// rowTo 3; nothing checks that rowFrom is not above rowTo.
		int zeroBasedRowFrom = rowFrom - 1;
		int zeroBasedRowTo = rowTo - 1;

		// testobject parameters: these are zero based.
		Argument ctRowFrom = new Argument("rowFrom", zeroBasedRowFrom);
		Argument ctRowTo = new Argument("rowTo", zeroBasedRowTo);

		// script parameters: these are one based.
		Argument sctRowFrom = new Argument("rowFrom", rowFrom);
		Argument sctRowTo = new Argument("rowTo", rowTo);

		doReplay("selectRows", "selectRows", new Argument[] { ctRowFrom, ctRowTo }, new Argument[] { sctRowFrom, sctRowTo });
	}

	@Parameters(ids = "value")
	@DialogCaption(text = "%spreadTable.selectPopupMenu.DialogCaptionText")
	@InsertDialog(name = "%spreadTable.selectPopupMenu.InsertDialogName", treeOrder = 40)
	@TreeText(text = "%spreadTable.selectPopupMenu.TreeTextText")
	@TreeIcon(icon = "icons/keyboard.gif")
	public void selectPopupMenu(String menu) throws AbstractScriptException {
		// Menu text is not an index, so it goes through unchanged under the id "value" using the
		// single-array doReplay overload.
		doReplay("selectPopupMenu", new Argument[] { new Argument("value", menu) });
	}

	@Parameters(ids = { "row", "column" })
	@DialogCaption(text = "%spreadTable.doubleClick.DialogCaptionText")
	@InsertDialog(name = "%spreadTable.doubleClick.InsertDialogName", treeOrder = 50)
	@TreeText(text = "%spreadTable.doubleClick.TreeTextText")
	@TreeIcon(icon = "icons/keyboard.gif")
	@OneBasedIndex(ids = { "row", "column" })
	public void doubleClick(int row, int column) throws AbstractScriptException {
		// Same conversion as focusCell: doubleClick(1, 1) targets test-object cell 0, 0.
		int zeroBasedRow = row - 1;
		int zeroBasedColumn = column - 1;

		// testobject parameters: these are zero based.
		Argument ctRow = new Argument("row", zeroBasedRow);
		Argument ctColumn = new Argument("column", zeroBasedColumn);

		// script parameters: these are one based.
		Argument sctRow = new Argument("row", row);
		Argument sctColumn = new Argument("column", column);

		doReplay("doubleClick", "doubleClick", new Argument[] { ctRow, ctColumn }, new Argument[] { sctRow, sctColumn });
	}

	@Parameters(ids = { "row", "column" })
	@DialogCaption(text = "%spreadTable.clickLink.DialogCaptionText")
	@InsertDialog(name = "%spreadTable.clickLink.InsertDialogName", treeOrder = 60)
	@TreeText(text = "%spreadTable.clickLink.TreeTextText")
	@TreeIcon(icon = "icons/keyboard.gif")
	@OneBasedIndex(ids = { "row", "column" })
	public void clickLink(int row, int column) throws AbstractScriptException {
		// Follows the same pattern as doubleClick; only the command name differs.
		int zeroBasedRow = row - 1;
		int zeroBasedColumn = column - 1;

		// testobject parameters: these are zero based.
		Argument ctRow = new Argument("row", zeroBasedRow);
		Argument ctColumn = new Argument("column", zeroBasedColumn);

		// script parameters: these are one based.
		Argument sctRow = new Argument("row", row);
		Argument sctColumn = new Argument("column", column);

		doReplay("clickLink", "clickLink", new Argument[] { ctRow, ctColumn }, new Argument[] { sctRow, sctColumn });
	}

	@TreeText(text = "%spreadTable.storeCell.TreeTextText")
	@RuntimeOnly
	public void storeCell(String varName, int row, int column) throws AbstractScriptException
	{
		// The cell is read before varName is checked, so a null name still triggers the getCell
		// command and any exception it throws.
		String cellValue = this.getCell(row, column);

		// With a null name the value is dropped; otherwise it is set under that name in the
		// current virtual user's variables.
		if(varName != null)
			this.getVUser().variables.set(varName, cellValue);
	}

	public String getCell(int row, int column) throws AbstractScriptException
	{
		// testobject parameters: these are zero based.
		row--;
		column--;

		// Goes through doSendCommand instead of doReplay and sends only the zero-based arguments,
		// with no separate script-side set.
		return this.doSendCommand("getCell", new Argument[] { new Argument("row", row), new Argument("column", column) });
	}

	public int getRowCount() throws AbstractScriptException
	{
		return getPropertyAsInt("rowCount");
	}

	public int getColumnCount() throws AbstractScriptException
	{
		return getPropertyAsInt("columnCount");
	}

	@Override
	protected String getTestClass() {
		// Names the helper test class in the ebs test package that this element reports through
		// getTestClass.
		return "oracle.oats.scripting.modules.formsFT.helper.ebs.test.SpreadTable";
	}
}
