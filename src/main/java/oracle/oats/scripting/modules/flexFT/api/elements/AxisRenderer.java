/*
 * Represents a chart axis renderer whose getters read layout, label and tick settings by property
 * name; its ITableTest methods let a script check, read or store its content as table cells.
 * verifyCells and assertCells give the same cell tests to the inherited test method and differ
 * only in the TestType passed. getCell and storeCell forward row and cell indexes to the inherited
 * table-cell helpers. The class keeps no state, and every call goes through the FlexObject base
 * built from service, record id and path.
 */
package oracle.oats.scripting.modules.flexFT.api.elements;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.internal.TestType;
import oracle.oats.scripting.modules.flexFT.api.FlexFTService;
import oracle.oats.scripting.modules.functionalTest.api.CellTest;
import oracle.oats.scripting.modules.functionalTest.api.internal.elements.ITableTest;

@UserData(data = "FlexAxisRenderer")
@UIObjectName(name = "%axisRenderer.uiObjectName")
public class AxisRenderer extends FlexObject implements ITableTest {

	public AxisRenderer(FlexFTService service, int recid, String path) {
		super(service, recid, path);
	}
	
	public Double getHeightLimit() throws AbstractScriptException {
		return getPropertyDouble("heightLimit");
	}

	public Double getLength() throws AbstractScriptException {
		return getPropertyDouble("length");
	}

	public String getPlacement() throws AbstractScriptException {
		return getProperty("placement");
	}

	public Boolean getCanDropLabels() throws AbstractScriptException {
		return getPropertyBool("canDropLabels");
	}

	public Boolean getCanStagger() throws AbstractScriptException {
		return getPropertyBool("canStagger");
	}

	public Double getLabelGap() throws AbstractScriptException {
		return getPropertyDouble("labelGap");
	}

	public Double getLabelRotation() throws AbstractScriptException {
		return getPropertyDouble("labelRotation");
	}

	public Double getMinorTickLength() throws AbstractScriptException {
		return getPropertyDouble("minorTickLength");
	}

	public String getMinorTickPlacement() throws AbstractScriptException {
		return getProperty("minorTickPlacement");
	}

	public Boolean getShowLabels() throws AbstractScriptException {
		return getPropertyBool("showLabels");
	}

	public Boolean getShowLine() throws AbstractScriptException {
		return getPropertyBool("showLine");
	}

	public Double getTickLength() throws AbstractScriptException {
		return getPropertyDouble("tickLength");
	}

	public String getTickPlacement() throws AbstractScriptException {
		return getProperty("tickPlacement");
	}

	/**
	 * ticks and minorTicks each come back from getProperty as one string, not as a list, so any
	 * splitting falls to the caller.
	 */
	public String getTicks() throws AbstractScriptException {
		return getProperty("ticks");
	}

	public String getMinorTicks() throws AbstractScriptException {
		return getProperty("minorTicks");
	}
	
	/**
	 * Takes the same cell tests as assertCells, but passes TestType.Verification where assertCells
	 * passes TestType.Assertion.
	 */
	public void verifyCells(String testName, CellTest [] cellTests) throws AbstractScriptException {
		test(testName, cellTests, TestType.Verification);
	}
	
	public void assertCells(String testName, CellTest [] cellTests) throws AbstractScriptException {
		test(testName, cellTests, TestType.Assertion);
	}
	
	/**
	 * The explicit super call makes the base-class table-cell lookup run with the row and cell
	 * indexes unchanged.
	 */
	public String getCell(int rowIndex, int cellIndex) throws AbstractScriptException {
		return super.getTableCell(rowIndex, cellIndex);
	}

	public void storeCell(String varName, int rowIndex, int cellIndex) throws AbstractScriptException {
		super.storeTableCell(varName, rowIndex, cellIndex);
	}
}
