/*
 * Represents an area chart as a CartesianChart, so it inherits the gutter and axis-ratio getters
 * and the Chart table-test methods. It adds getType, which reads the "type" property as a string,
 * and holds no state.
 */
package oracle.oats.scripting.modules.flexFT.api.elements;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.flexFT.api.FlexFTService;

@UserData(data = "FlexAreaChart")
@UIObjectName(name = "%areaChart.uiObjectName")
public class AreaChart extends CartesianChart {

	public AreaChart(FlexFTService service, int recid, String path) {
		super(service, recid, path);
	}

	public String getType() throws AbstractScriptException {
		return getProperty("type");
	}
}
