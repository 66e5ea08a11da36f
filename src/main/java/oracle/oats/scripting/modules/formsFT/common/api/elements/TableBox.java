/*
 * Wraps a table dialog window whose OK and Cancel buttons and grid cells are driven through the
 * inherited doReplay, and getTestClass names the helper class behind it. Cell actions take
 * one-based row and column numbers from the script and send zero-based ones, while a second
 * Argument array keeps the numbers as the caller gave them.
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

@UIObjectName(name = "%tableBox.uiObjectName")
public class TableBox extends AbstractWindow {

	private static final long serialVersionUID = 695671927343296078L;

	public TableBox(String path, IteratingVUser vu, Integer recId) {

		super(path, vu, recId);
	}

	@Override
	protected String getTestClass() {
		return "oracle.oats.scripting.modules.formsFT.helper.ebs.test.TableBox";
	}

	@Parameters(ids = {})
	@DialogCaption(text = "%tableBox.clickOk.DialogCaptionText")
	@InsertDialog(name = "%tableBox.clickOk.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%tableBox.clickOk.TreeTextText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void clickOk() throws AbstractScriptException {
		// The button needs no inputs, so null is passed in place of an Argument array, and
		// clickCancel does the same.
		doReplay("clickOk", null);
	}

	@Parameters(ids = {})
	@DialogCaption(text = "%tableBox.clickCancel.DialogCaptionText")
	@InsertDialog(name = "%tableBox.clickCancel.InsertDialogName", treeOrder = 20)
	@TreeText(text = "%tableBox.clickCancel.TreeTextText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void clickCancel() throws AbstractScriptException {
		doReplay("clickCancel", null);
	}

	@Parameters(ids = { "row", "column", "value" })
	@DialogCaption(text = "%tableBox.setText.DialogCaptionText")
	@InsertDialog(name = "%tableBox.setText.InsertDialogName", treeOrder = 30)
	@TreeText(text = "%tableBox.setText.TreeTextText")
	@TreeIcon(icon = "icons/mouse.gif")
	@OneBasedIndex(ids = { "row", "column" })
	public void setText(int row, int column, String value) throws AbstractScriptException {
		// For example, setText(2, 3, "x") sends row 1 and column 2 in the first array and row 2
		// and column 3 in the second. No bounds are checked, so 0 becomes -1.
		int cRow = row - 1;
		int cColumn = column - 1;
		// The value is the same in both arrays, and only row and column differ between them.
		doReplay("setText", "setText", new Argument[] { new Argument("row", cRow), new Argument("column", cColumn), new Argument("value", value) }, new Argument[] { new Argument("row", row), new Argument("column", column), new Argument("value", value) });
	}

	@Parameters(ids = { "row", "column" })
	@DialogCaption(text = "%tableBox.check.DialogCaptionText")
	@InsertDialog(name = "%tableBox.check.InsertDialogName", treeOrder = 40)
	@TreeText(text = "%tableBox.check.TreeTextText")
	@TreeIcon(icon = "icons/mouse.gif")
	@OneBasedIndex(ids = { "row", "column" })
	public void check(int row, int column) throws AbstractScriptException {
		// Uses the same conversion as setText, so check(1, 1) sends cell 0, 0 in the first array
		// and keeps 1, 1 in the second.
		int cRow = row - 1;
		int cColumn = column - 1;
		doReplay("check", "check", new Argument[] { new Argument("row", cRow), new Argument("column", cColumn) }, new Argument[] { new Argument("row", row), new Argument("column", column) });
	}
}
