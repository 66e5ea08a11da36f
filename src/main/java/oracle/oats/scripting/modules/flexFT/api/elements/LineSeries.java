package oracle.oats.scripting.modules.flexFT.api.elements;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.flexFT.api.FlexFTService;

/**
 * Class that wraps the mx.charts.LineSeries elements in Flex.
 */
@UserData(data = "FlexLineSeries")
@UIObjectName(name = "%lineSeries.uiObjectName")
public class LineSeries extends ChartSeries {
    /** FlexLineSeries objects are added to FlexRecorders. */
    public LineSeries(FlexFTService ftService, int uid, String id) {
        // LineSeries adds the line getters on top of ChartSeries.
        super(ftService, uid, id);
    }

    /**
     * The value of the form property of the LineSeries element instance.
     *
     * @return The form to use for the line. The default value is "segment".
     * @throws AbstractScriptException
     */
    public String getForm() throws AbstractScriptException {
        // The form comes back as a string, and the default is "segment".
        return getProperty("form");
    }

    /**
     * The value of the radius property of the LineSeries element instance.
     *
     * @return The radius of the points in the series.
     * @throws AbstractScriptException
     */
    public Double getRadius() throws AbstractScriptException {
        // The point radius is read as a Double.
        return getPropertyDouble("radius");
    }

    /**
     * The value of the sortOnXField property of the LineSeries element instance.
     *
     * @return Determines if the data should be sorted on the xField.
     * @throws AbstractScriptException
     */
    public Boolean getSortOnXField() throws AbstractScriptException {
        // This is read as a Boolean from the sortOnXField property.
        return getPropertyBool("sortOnXField");
    }

    /**
     * The value of the xField property of the LineSeries element instance.
     *
     * @return The field in each item that provides the x value.
     * @throws AbstractScriptException
     */
    public String getXField() throws AbstractScriptException {
        // This returns the name of the data field, not the x values themselves.
        return getProperty("xField");
    }

    /**
     * The value of the yField property of the LineSeries element instance.
     *
     * @return The field in each item that provides the y value.
     * @throws AbstractScriptException
     */
    public String getYField() throws AbstractScriptException {
        // This returns the name of the data field, not the y values themselves.
        return getProperty("yField");
    }
}
