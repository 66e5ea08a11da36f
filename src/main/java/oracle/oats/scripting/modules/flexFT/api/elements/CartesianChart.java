/*
 * Represents a cartesian chart as a Chart subtype and adds read-only getters for the horizontal
 * axis ratio, the four gutter sizes and text alignment. AreaChart and BarChart extend it, so they
 * inherit these getters along with the Chart table-test methods.
 */
package oracle.oats.scripting.modules.flexFT.api.elements;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.flexFT.api.FlexFTService;

@UserData(data = "FlexCartesianChart")
@UIObjectName(name = "%cartesianChart.uiObjectName")
public class CartesianChart extends Chart {

	public CartesianChart(FlexFTService service, int recid, String path) {
		super(service, recid, path);
	}

	public Double getHorizontalAxisRatio() throws AbstractScriptException {
		return getPropertyDouble("horizontalAxisRatio");
	}

	/**
	 * The gutters are read through the Integer helper, while horizontalAxisRatio uses the Double
	 * one.
	 */
	public Integer getGutterLeft() throws AbstractScriptException {
		return getPropertyInt("gutterLeft");
	}

	public Integer getGutterRight() throws AbstractScriptException {
		return getPropertyInt("gutterRight");
	}

	public Integer getGutterBottom() throws AbstractScriptException {
		return getPropertyInt("gutterBottom");
	}

	public Integer getGutterTop() throws AbstractScriptException {
		return getPropertyInt("gutterTop");
	}

	public String getTextAlign() throws AbstractScriptException {
		return getProperty("textAlign");
	}
}
