package oracle.oats.scripting.modules.flexFT.api.elements;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.flexFT.api.FlexFTService;

/**
 * Represents a column chart element.
 * ColumnChart is a Cartesian chart with vertical columns along the x axis.
 */
@UserData(data = "FlexColumnChart")
@UIObjectName(name = "%columnChart.uiObjectName")
public class ColumnChart extends CartesianChart {
	/**
	 * Constructs an instance of the ColumnChart object
	 * @param ffs An instance of FlexFTService
	 * @param recid Record Id which uniquely identifies the element in the object repository
	 * @param alias An alias representing this element in the object repository
	 */
	public ColumnChart(FlexFTService ffs, int recid, String alias) {
		// Chart-wide column settings live here; ColumnSeries reads the same property names for a
		// single series.
		super(ffs, recid, alias);
	}

	////////////////////////////////////////////////// Base properties ////////////////////////////////////////////////////
	/**
	 * Gets the value of the columnWidthRatio property.
	 * @return The value of the columnWidthRatio property
	 * @throws AbstractScriptException
	 */
	public Double getColumnWidthRatio() throws AbstractScriptException {
		// Double, because the width ratio is a fraction and not a whole number.
		return getPropertyDouble("columnWidthRatio");
	}

	/**
	 * Gets the value of the maxColumnWidth property.
	 * @return The value of the maxColumnWidth property
	 * @throws AbstractScriptException
	 */
	public Double getMaxColumnWidth() throws AbstractScriptException {
		return getPropertyDouble("maxColumnWidth");
	}
}
