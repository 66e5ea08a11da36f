package oracle.oats.scripting.modules.flexFT.api.elements;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.flexFT.api.FlexFTService;

/**
 * Represents a column series element.
 * ColumnSeries identifies the series that has data displayed as columns.
 */
@UserData(data = "FlexColumnSeries")
@UIObjectName(name = "%columnSeries.uiObjectName")
public class ColumnSeries extends ChartSeries {
	/**
	 * Constructs an instance of the ColumnSeries object
	 * @param ffs An instance of FlexFTService
	 * @param recid Record Id which uniquely identifies the element in the object repository
	 * @param alias An alias representing this element in the object repository
	 */
	public ColumnSeries(FlexFTService ffs, int recid, String alias) {
		// ColumnSeries keeps the click, double-click, hover and cell tests of ChartSeries and adds
		// only column properties.
		super(ffs, recid, alias);
	}

	////////////////////////////////////////////////// Base properties ////////////////////////////////////////////////////
	/**
	 * Gets the value of the columnWidthRatio property.
	 * @return The value of the columnWidthRatio property
	 * @throws AbstractScriptException
	 */
	public Double getColumnWidthRatio() throws AbstractScriptException {
		// Same name as the chart-level property, but read from this series, so the two values can
		// differ.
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

	/**
	 * Gets the value of the offset property.
	 * @return The value of the offset property
	 * @throws AbstractScriptException
	 */
	public Double getOffset() throws AbstractScriptException {
		return getPropertyDouble("offset");
	}

	/**
	 * Gets the value of the sortOnXField property.
	 * @return The value of the sortOnXField property
	 * @throws AbstractScriptException
	 */
	public Boolean getSortOnXField() throws AbstractScriptException {
		// Comes back as a Boolean wrapper, which can hold null as well as true or false.
		return getPropertyBool("sortOnXField");
	}

	/**
	 * Gets the value of the minField property.
	 * @return The value of the minField property
	 * @throws AbstractScriptException
	 */
	public String getMinField() throws AbstractScriptException {
		return getProperty("minField");
	}

	/**
	 * Gets the value of the xField property.
	 * @return The value of the xField property
	 * @throws AbstractScriptException
	 */
	public String getXField() throws AbstractScriptException {
		// Returns the field name the series is bound to, not the data values held in it.
		return getProperty("xField");
	}

	/**
	 * Gets the value of the yField property.
	 * @return The value of the yField property
	 * @throws AbstractScriptException
	 */
	public String getYField() throws AbstractScriptException {
		return getProperty("yField");
	}
}
