/*
 * Represents one area series of a chart as a ChartSeries. It exposes the data-field names
 * minField, xField and yField and the drawing settings as read-only getters. Each getter fetches
 * one named property through the inherited helpers, with no state of its own.
 */
package oracle.oats.scripting.modules.flexFT.api.elements;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.flexFT.api.FlexFTService;

@UserData(data = "FlexAreaSeries")
@UIObjectName(name = "%areaSeries.uiObjectName")
public class AreaSeries extends ChartSeries {

	public AreaSeries(FlexFTService service, int recid, String path) {
		super(service, recid, path);
	}

	public String getMinField() throws AbstractScriptException {
		return getProperty("minField");
	}

	public String getXField() throws AbstractScriptException {
		return getProperty("xField");
	}

	public String getYField() throws AbstractScriptException {
		return getProperty("yField");
	}

	public String getForm() throws AbstractScriptException {
		return getProperty("form");
	}

	/**
	 * Radius is the only numeric property here, so only this getter uses the Double helper.
	 */
	public Double getRadius() throws AbstractScriptException {
		return getPropertyDouble("radius");
	}
}
