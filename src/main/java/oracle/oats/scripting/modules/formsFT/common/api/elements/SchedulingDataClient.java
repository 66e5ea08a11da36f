/*
 * Script-facing wrapper for a scheduling data client component offering previous, next and
 * assignee-cell clicks. The navigation clicks forward only a command name with no arguments. The
 * cell click accepts one-based row and column indexes from the script, converts them to the
 * zero-based form the test object takes, and hands both sets to doReplay so each side receives its
 * own numbering.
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

@UIObjectName(name = "%schedulingDataClient.uiObjectName")
public class SchedulingDataClient extends AbstractComponent {

	private static final long serialVersionUID = -2463387736698306285L;

	/**
	 * The path, virtual user and record id go straight to AbstractComponent; no state is kept in
	 * this class.
	 */
	public SchedulingDataClient(String path, IteratingVUser vu, Integer recId) {
		super(path, vu, recId);
	}

	@Parameters(ids = {})
	@DialogCaption(text = "%schedulingDataClient.clickPrevious.DialogCaptionText")
	@InsertDialog(name = "%schedulingDataClient.clickPrevious.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%schedulingDataClient.clickPrevious.TreeTextText")
	@TreeIcon(icon = "icons/keyboard.gif")
	public void clickPrevious() throws AbstractScriptException {
		// No arguments are sent; clickNext below works the same way with its own command name.
		doReplay("clickPrevious", null);
	}

	@Parameters(ids = {})
	@DialogCaption(text = "%schedulingDataClient.clickNext.DialogCaptionText")
	@InsertDialog(name = "%schedulingDataClient.clickNext.InsertDialogName", treeOrder = 20)
	@TreeText(text = "%schedulingDataClient.clickNext.TreeTextText")
	@TreeIcon(icon = "icons/keyboard.gif")
	public void clickNext() throws AbstractScriptException {
		doReplay("clickNext", null);
	}

	@Parameters(ids = { "row", "column" })
	@DialogCaption(text = "%schedulingDataClient.clickAssigneeCell.DialogCaptionText")
	@InsertDialog(name = "%schedulingDataClient.clickAssigneeCell.InsertDialogName", treeOrder = 30)
	@TreeText(text = "%schedulingDataClient.clickAssigneeCell.TreeTextText")
	@TreeIcon(icon = "icons/keyboard.gif")
	@OneBasedIndex(ids = { "row", "column" })
	public void clickAssigneeCell(int row, int column) throws AbstractScriptException {
		// There is no bounds check, so a row of 0 becomes -1 and is sent as is.
		int zeroBasedRow = row - 1;
		int zeroBasedColumn = column - 1;

		// testobject parameters: these are zero based.
		Argument ctRow = new Argument("row", zeroBasedRow);
		// Example: clickAssigneeCell(2, 5) gives the test object row 1 and column 4, while the
		// script-side arguments keep 2 and 5.
		Argument ctColumn = new Argument("column", zeroBasedColumn);

		// script parameters: these are one based.
		Argument sctRow = new Argument("row", row);
		Argument sctColumn = new Argument("column", column);

		// The first array carries the zero-based test-object values and the second the one-based
		// script values; swapping them would shift every cell by one.
		doReplay("clickAssigneeCell", "clickAssigneeCell", new Argument[] { ctRow, ctColumn }, new Argument[] { sctRow, sctColumn });
	}

	@Override
	protected String getTestClass() {
		// Names the helper test class in the ebs test package that this element reports through
		// getTestClass.
		return "oracle.oats.scripting.modules.formsFT.helper.ebs.test.SchedulingDataClient";
	}
}
