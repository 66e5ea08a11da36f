/*
 * Represents a bubble series as a ChartSeries. maxRadius is read as a Double, while radiusField,
 * xField and yField are field names read as strings, each through the inherited property helpers.
 * The constructor only forwards service, record id and path.
 */
package oracle.oats.scripting.modules.flexFT.api.elements;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.flexFT.api.FlexFTService;

@UserData(data = "FlexBubbleSeries")
@UIObjectName(name = "%bubbleSeries.uiObjectName")
public class BubbleSeries extends ChartSeries {

	public BubbleSeries(FlexFTService service, int recid, String path) {
		super(service, recid, path);
	}

	public Double getMaxRadius() throws AbstractScriptException {
		return getPropertyDouble("maxRadius");
	}

	public String getRadiusField() throws AbstractScriptException {
		return getProperty("radiusField");
	}

	public String getXField() throws AbstractScriptException {
		return getProperty("xField");
	}

	public String getYField() throws AbstractScriptException {
		return getProperty("yField");
	}
}
