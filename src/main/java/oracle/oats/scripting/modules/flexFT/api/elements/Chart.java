/*
 * Represents a chart element whose getters read description, data-tip, font and padding settings
 * by property name; its ITableTest methods let scripts test, read or store chart content as table
 * cells. verifyCells and assertCells pass the same cell tests to the inherited test method, with
 * TestType.Verification or TestType.Assertion. getCell and storeCell hand row and cell indexes to
 * the inherited table-cell helpers. The class holds no state, and CartesianChart and its
 * subclasses inherit every method here.
 */
package oracle.oats.scripting.modules.flexFT.api.elements;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.internal.TestType;
import oracle.oats.scripting.modules.flexFT.api.FlexFTService;
import oracle.oats.scripting.modules.functionalTest.api.CellTest;
import oracle.oats.scripting.modules.functionalTest.api.internal.elements.ITableTest;

@UserData(data = "FlexChart")
@UIObjectName(name = "%chart.uiObjectName")
public class Chart extends FlexObject implements ITableTest {

	public Chart(FlexFTService service, int recid, String path) {
		super(service, recid, path);
	}

	public String getDescription() throws AbstractScriptException {
		return getProperty("description");
	}

	public Boolean getClipContent() throws AbstractScriptException {
		return getPropertyBool("clipContent");
	}

	public Integer getDataTipLayerIndex() throws AbstractScriptException {
		return getPropertyInt("dataTipLayerIndex");
	}

	public String getDataTipMode() throws AbstractScriptException {
		return getProperty("dataTipMode");
	}

	public Integer getMouseSensitivity() throws AbstractScriptException {
		return getPropertyInt("mouseSensitivity");
	}

	public Boolean getShowDataTips() throws AbstractScriptException {
		return getPropertyBool("showDataTips");
	}

	public String getFontFamily() throws AbstractScriptException {
		return getProperty("fontFamily");
	}

	/**
	 * fontSize uses the Integer helper here, while Button reads the same property name as a
	 * Double.
	 */
	public Integer getFontSize() throws AbstractScriptException {
		return getPropertyInt("fontSize");
	}

	public Integer getMaximumDataTipCount() throws AbstractScriptException {
		return getPropertyInt("maximumDataTipCount");
	}

	public Integer getPaddingBottom() throws AbstractScriptException {
		return getPropertyInt("paddingBottom");
	}

	public Integer getPaddingTop() throws AbstractScriptException {
		return getPropertyInt("paddingTop");
	}

	public Integer getPaddingLeft() throws AbstractScriptException {
		return getPropertyInt("paddingLeft");
	}

	public Integer getPaddingRight() throws AbstractScriptException {
		return getPropertyInt("paddingRight");
	}

	public Boolean getShowDataTipTargets() throws AbstractScriptException {
		return getPropertyBool("showDataTipTargets");
	}
	
	/**
	 * A verification and an assertion differ only in the TestType passed; the inherited test
	 * method does all the checking.
	 */
	public void verifyCells(String testName, CellTest [] cellTests) throws AbstractScriptException {
		test(testName, cellTests, TestType.Verification);
	}
	
	public void assertCells(String testName, CellTest [] cellTests) throws AbstractScriptException {
		test(testName, cellTests, TestType.Assertion);
	}
	
	public String getCell(int rowIndex, int cellIndex) throws AbstractScriptException {
		return super.getTableCell(rowIndex, cellIndex);
	}

	/**
	 * Forwards the variable name and both indexes unchanged to the inherited storeTableCell.
	 */
	public void storeCell(String varName, int rowIndex, int cellIndex) throws AbstractScriptException {
		super.storeTableCell(varName, rowIndex, cellIndex);
	}
}
