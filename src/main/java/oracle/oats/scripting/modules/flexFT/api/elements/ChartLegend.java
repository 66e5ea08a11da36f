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
 * Represents a chart legend.
 */
@UserData(data = "FlexChartLegend")
@UIObjectName(name = "%chartLegend.uiObjectName")
public class ChartLegend extends FlexObject implements ITableTest {
	/**
	 * Constructs an instance of the ChartLegend object
	 * @param ffs An instance of FlexFTService
	 * @param recid Record Id which uniquely identifies the element in the object repository
	 * @param alias An alias representing this element in the object repository
	 */
	public ChartLegend(FlexFTService ffs, int recid, String alias) {
		// The service, record id and alias are handed unchanged to FlexObject, which owns them for
		// every later event and property call.
		super(ffs, recid, alias);
	}

	///////////////////////////////////////////////////// Base event methods /////////////////////////////////////////////////////
	/**
	 * Clicks on a chart legend.
	 * @param item The legend item to click.
	 * @throws AbstractScriptException
	 */
	@Parameters(ids = "item")
	@DialogCaption(text = "%chartLegend.click.DialogCaptionText")
	@InsertDialog(name = "%chartLegend.click.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%chartLegend.click.TreeTextText")
	@UserData(data = "Click")
	@TreeIcon(icon = "icons/mouse.gif")
	public void click(String item) throws AbstractScriptException {
		// "Click" must match the UserData tag on this method so recorded and replayed steps agree;
		// item is sent as given, with no check for null or empty.
		replayEvent("Click", item);
	}

	/////////////////////////////////////////////////////// Base properties ////////////////////////////////////////////////////////
	/**
	 * Gets the value of the label property.
	 * @return The value of the label property
	 * @throws AbstractScriptException
	 */
	public String getLabel() throws AbstractScriptException {
		return getProperty("label");
	}

	/**
	 * Gets the value of the markerAspectRatio property.
	 * @return The value of the markerAspectRatio property
	 * @throws AbstractScriptException
	 */
	public Double getMarkerAspectRatio() throws AbstractScriptException {
		// Read as a Double, so a fractional ratio keeps its decimals, unlike the Integer marker
		// sizes below.
		return getPropertyDouble("markerAspectRatio");
	}

	/**
	 * Gets the value of the fontWeight property.
	 * @return The value of the fontWeight property (normal, bold)
	 * @throws AbstractScriptException
	 */
	public String getFontWeight() throws AbstractScriptException {
		return getProperty("fontWeight");
	}

	/**
	 * Gets the value of the labelPlacement property.
	 * @return The value of the labelPlacement property
	 * @throws AbstractScriptException
	 */
	public String getLabelPlacement() throws AbstractScriptException {
		return getProperty("labelPlacement");
	}

	/**
	 * Gets the value of the markerHeight property.
	 * @return The value of the markerHeight property
	 * @throws AbstractScriptException
	 */
	public Integer getMarkerHeight() throws AbstractScriptException {
		// Marker height and width come back as Integer, so any fractional part is not kept by
		// these getters.
		return getPropertyInt("markerHeight");
	}

	/**
	 * Gets the value of the markerWidth property.
	 * @return The value of the markerWidth property
	 * @throws AbstractScriptException
	 */
	public Integer getMarkerWidth() throws AbstractScriptException {
		return getPropertyInt("markerWidth");
	}

	/**
	 * Gets the value of the paddingLeft property.
	 * @return The value of the paddingLeft property
	 * @throws AbstractScriptException
	 */
	public Integer getPaddingLeft() throws AbstractScriptException {
		return getPropertyInt("paddingLeft");
	}

	/**
	 * Gets the value of the paddingRight property.
	 * @return The value of the paddingRight property
	 * @throws AbstractScriptException
	 */
	public Integer getPaddingRight() throws AbstractScriptException {
		return getPropertyInt("paddingRight");
	}

	/**
	 * Gets the value of the verticalGap property.
	 * @return The value of the verticalGap property
	 * @throws AbstractScriptException
	 */
	public Integer getVerticalGap() throws AbstractScriptException {
		return getPropertyInt("verticalGap");
	}

	//////////////////////////////////////////////////////// Test methods implementation //////////////////////////////////////////////////////////
	/**
	 * Verifies a table according to the test array passed.
	 * @param testName A verification point name for this test.
	 * @param tests An array of CellTest.
	 */
	public void verifyCells(String testName, CellTest[] tests) throws AbstractScriptException {
		// Verification and assertion share one test routine and differ only in TestType; by the
		// usual meaning a failed verification is recorded and the script continues, while a failed
		// assertion stops it.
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
		// Row and column go straight to the inherited table lookup; their base and range are
		// whatever getTableCell accepts.
		return super.getTableCell(r,c);
	}

	/**
	 * Stores the value of a cell.
     * @param varName The name of the OATS internal variable to store the cell text
	 * @param r The cell row
     * @param c The cell column
	 */
	public void storeCell(String varName, int r,int c) throws AbstractScriptException {
		// varName names a script variable that receives the cell text, as read by the same lookup
		// getCell uses.
		super.storeTableCell(varName, r,c);
	}
}
