/*
 * Represents one bar series of a chart as a ChartSeries. It returns the bar sizes barWidthRatio,
 * maxBarWidth and offset as Doubles, and the data fields minField, xField and yField as strings.
 * Each getter fetches one named property through the inherited helpers, and the class holds no
 * state of its own.
 */
package oracle.oats.scripting.modules.flexFT.api.elements;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.flexFT.api.FlexFTService;

@UserData(data = "FlexBarSeries")
@UIObjectName(name = "%barSeries.uiObjectName")
public class BarSeries extends ChartSeries {

	public BarSeries(FlexFTService service, int recid, String path) {
		super(service, recid, path);
	}

	public Double getBarWidthRatio() throws AbstractScriptException {
		return getPropertyDouble("barWidthRatio");
	}

	public Double getMaxBarWidth() throws AbstractScriptException {
		return getPropertyDouble("maxBarWidth");
	}

	public String getMinField() throws AbstractScriptException {
		return getProperty("minField");
	}

	public Double getOffset() throws AbstractScriptException {
		return getPropertyDouble("offset");
	}

	public String getXField() throws AbstractScriptException {
		return getProperty("xField");
	}

	public String getYField() throws AbstractScriptException {
		return getProperty("yField");
	}
}
