/*
 * Serves as the base wrapper for these elements. It adds a baseColor getter and table-style cell
 * checks through ITableTest. The verify and assert methods share one inherited test call and
 * differ only in the TestType they pass. The cell read and store methods delegate straight to the
 * inherited table-cell helpers.
 */
package oracle.oats.scripting.modules.flexFT.api.elements;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.internal.TestType;
import oracle.oats.scripting.modules.flexFT.api.FlexFTService;
import oracle.oats.scripting.modules.functionalTest.api.CellTest;
import oracle.oats.scripting.modules.functionalTest.api.internal.elements.ITableTest;

@UserData(data = "SparkObject")
@UIObjectName(name = "%sparkObject.uiObjectName")
public class SparkObject extends FlexObject implements ITableTest {
	public SparkObject(FlexFTService service, int recid, String logicDesc) {
		super(service, recid, logicDesc);
	}
	
	public String getBaseColor() throws AbstractScriptException {
		return getProperty("baseColor");
	}
	
	/**
	 * Same call as assertCells, except that it passes TestType.Verification.
	 */
	public void verifyCells(String testName, CellTest[] cellTests) throws AbstractScriptException {
		test(testName, cellTests, TestType.Verification);
	}

	public void assertCells(String testName, CellTest[] cellTests) throws AbstractScriptException {
		test(testName, cellTests, TestType.Assertion);
	}
	
	/**
	 * row and col are passed through unchanged, with no range check made here.
	 */
	public String getCell(int row, int col) throws AbstractScriptException {
		return super.getTableCell(row, col);
	}
	
	public void storeCell(String varName, int row, int col) throws AbstractScriptException {
		super.storeTableCell(varName, row, col);
	}	
}
