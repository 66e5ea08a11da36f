/*
 * Adds getters for a plot series element to what ChartSeries already provides: a Double radius and
 * the names of the x and y data fields as text.
 */
package oracle.oats.scripting.modules.flexFT.api.elements;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.flexFT.api.FlexFTService;

/**
 * Functional Test proxy class for Flex PLOT SERIES.
 */
@UserData(data = "FlexPlotSeries")
@UIObjectName(name = "%plotSeries.uiObjectName")
public class PlotSeries extends ChartSeries {

  /**
   * Forwards the service, recid and path to ChartSeries and holds no state of its own.
   */
  public PlotSeries(FlexFTService service, int recid, String path) {
    super(service, recid, path);
  }

  /**
   * Gets the value of the {@code radius} attribute.
   * 
   * @return {@link java.lang.Double} value of the {@code radius} attribute.
   */
  public Double getRadius() throws AbstractScriptException {
    return this.getPropertyDouble("radius");
  }

  /**
   * Gets the value of the {@code xField} attribute.
   * 
   * @return {@link java.lang.String} value of the {@code xField} attribute.
   */
  public String getXField() throws AbstractScriptException {
    // Returned as a String; the axis fields are not looked up or checked against the series data.
    return this.getProperty("xField");
  }

  /**
   * Gets the value of the {@code yField} attribute.
   * 
   * @return {@link java.lang.String} value of the {@code yField} attribute.
   */
  public String getYField() throws AbstractScriptException {
    return this.getProperty("yField");
  }
}
