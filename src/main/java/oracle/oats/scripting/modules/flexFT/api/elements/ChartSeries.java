package oracle.oats.scripting.modules.flexFT.api.elements;

import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.internal.TestType;
import oracle.oats.scripting.modules.flexFT.api.FlexFTService;
import oracle.oats.scripting.modules.functionalTest.api.CellTest;
import oracle.oats.scripting.modules.functionalTest.api.internal.elements.ITableTest;

/**
 * Represents a chart series.
 */
@UserData(data = "FlexChartSeries")
@UIObjectName(name = "%chartSeries.uiObjectName")
public class ChartSeries extends FlexObject implements ITableTest {
	/**
	 * Constructs an instance of the ChartSeries object
	 * @param ffs An instance of FlexFTService
	 * @param recid Record Id which uniquely identifies the element in the object repository
	 * @param alias An alias representing this element in the object repository
	 */
	public ChartSeries(FlexFTService ffs, int recid, String alias) {
		// Subclasses such as ColumnSeries build through this constructor, so any change here
		// reaches them too.
		super(ffs, recid, alias);
	}

	///////////////////////////////////////////////////// Base event methods /////////////////////////////////////////////////////
	/**
	 * Clicks on a chart series.
	 * @param hitSet defines the index of the series hit by the click point.
	 * @throws AbstractScriptException
	 */
	@Parameters(ids = "hitSet")
	@DialogCaption(text = "%chartSeries.clickSeries.DialogCaptionText")
	@InsertDialog(name = "%chartSeries.clickSeries.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%chartSeries.clickSeries.TreeTextText")
	@UserData(data = "Click")
	@TreeIcon(icon = "icons/mouse.gif")
	public void clickSeries(Double hitSet) throws AbstractScriptException {
		// hitSet is a Double here, not an int, and is passed to the replay unchanged; null is not
		// checked.
		replayEvent("Click", hitSet);
	}

	/**
	 * Double clicks on a chart series.
	 * @param hitSet defines the index of the series hit by the click point.
	 * @throws AbstractScriptException
	 */
	@Parameters(ids = "hitSet")
	@DialogCaption(text = "%chartSeries.doubleClick.DialogCaptionText")
	@InsertDialog(name = "%chartSeries.doubleClick.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%chartSeries.doubleClick.TreeTextText")
	@UserData(data = "DoubleClick")
	@TreeIcon(icon = "icons/mouse.gif")
	public void doubleClick(Double hitSet) throws AbstractScriptException {
		// The event name matches the UserData tag "DoubleClick"; renaming one without the other
		// splits recording from replay.
		replayEvent("DoubleClick", hitSet);
	}

	/**
	 * Hovers over a chart series.
	 * @param hitSet defines the index of the series hit by the hover point.
	 * @throws AbstractScriptException
	 */
	@Parameters(ids = "hitSet")
	@DialogCaption(text = "%chartSeries.itemRollOver.DialogCaptionText")
	@InsertDialog(name = "%chartSeries.itemRollOver.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%chartSeries.itemRollOver.TreeTextText")
	@UserData(data = "ItemRollOver")
	@TreeIcon(icon = "icons/mouse.gif")
	public void itemRollOver(Double hitSet) throws AbstractScriptException {
		// Hovering is replayed as its own event rather than as a click with no button.
		replayEvent("ItemRollOver", hitSet);
	}

	//////////////////////////////////////////////////////// Test methods implementation //////////////////////////////////////////////////////////
	/**
	 * Verifies a table according to the test array passed.
	 * @param testName A verification point name for this test.
	 * @param tests An array of CellTest.
	 */
	public void verifyCells(String testName, CellTest[] tests) throws AbstractScriptException {
		// Same shared test routine as ChartLegend; only the TestType decides how a failure is
		// handled.
		test(testName, tests, TestType.Verification);
	}

	/**
	 * Asserts a table according to the test array passed.
	 * @param testName A verification point name for this test.
	 * @param tests An array of CellTest.
	 */
	public void assertCells(String testName, CellTest[] tests) throws AbstractScriptException {
		test(testName, tests, TestType.Assertion);
	}

	/**
	 * Gets the value of a cell.
     * @param r The cell row
     * @param c The cell column
     * @return The value of the cell row<sup>r</sup> column<sup>c</sup>
	 */
	public String getCell(int r,int c) throws AbstractScriptException {
		return super.getTableCell(r,c);
	}

	/**
	 * Stores the value of a cell.
     * @param varName The name of the OATS internal variable to store the cell text
	 * @param r The cell row
     * @param c The cell column
	 */
	public void storeCell(String varName, int r,int c) throws AbstractScriptException {
		super.storeTableCell(varName, r,c);
	}
}
