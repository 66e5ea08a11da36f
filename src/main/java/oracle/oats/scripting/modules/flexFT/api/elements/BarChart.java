/*
 * Represents a bar chart as a CartesianChart and adds two numeric bar-sizing getters,
 * barWidthRatio and maxBarWidth, both read through the Double helper. BarSeries reads the same two
 * property names for each series.
 */
package oracle.oats.scripting.modules.flexFT.api.elements;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.flexFT.api.FlexFTService;

@UserData(data = "FlexBarChart")
@UIObjectName(name = "%barChart.uiObjectName")
public class BarChart extends CartesianChart {

	public BarChart(FlexFTService service, int recid, String path) {
		super(service, recid, path);
	}

	public Double getBarWidthRatio() throws AbstractScriptException {
		return getPropertyDouble("barWidthRatio");
	}

	public Double getMaxBarWidth() throws AbstractScriptException {
		return getPropertyDouble("maxBarWidth");
	}
}
