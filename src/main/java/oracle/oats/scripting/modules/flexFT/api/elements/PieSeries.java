/*
 * Gives scripts typed access to a pie series element's attributes. Each getter names one attribute
 * and picks the String, Double or Integer lookup inherited through ChartSeries, which holds the
 * service and identifiers passed to the constructor. No getter changes the element or depends on
 * another being called first.
 */
package oracle.oats.scripting.modules.flexFT.api.elements;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.flexFT.api.FlexFTService;

/**
 * Functional Test proxy class for Flex PIE SERIES.
 */
@UserData(data = "FlexPieSeries")
@UIObjectName(name = "%pieSeries.uiObjectName")
public class PieSeries extends ChartSeries {

  /**
   * Forwards the element's service, recid and path to ChartSeries and keeps nothing of its own.
   */
  public PieSeries(FlexFTService service, int recid, String path) {
    super(service, recid, path);
  }

  /**
   * Gets the value of the {@code explodeRadius} attribute.
   * 
   * @return {@link java.lang.Double} value of the {@code explodeRadius} attribute.
   */
  public Double getExplodeRadius() throws AbstractScriptException {
    return this.getPropertyDouble("explodeRadius");
  }

  /**
   * Gets the value of the {@code field} attribute.
   * 
   * @return {@link java.lang.String} value of the {@code field} attribute.
   */
  public String getField() throws AbstractScriptException {
    // Both field and nameField come back as raw String values, and this class does not resolve
    // them against any data.
    return this.getProperty("field");
  }

  /**
   * Gets the value of the {@code maxLabelRadius} attribute.
   * 
   * @return {@link java.lang.Double} value of the {@code maxLabelRadius} attribute.
   */
  public Double getMaxLabelRadius() throws AbstractScriptException {
    return this.getPropertyDouble("maxLabelRadius");
  }

  /**
   * Gets the value of the {@code nameField} attribute.
   * 
   * @return {@link java.lang.String} value of the {@code nameField} attribute.
   */
  public String getNameField() throws AbstractScriptException {
    return this.getProperty("nameField");
  }

  /**
   * Gets the value of the {@code outerRadius} attribute.
   * 
   * @return {@link java.lang.Double} value of the {@code outerRadius} attribute.
   */
  public Double getOuterRadius() throws AbstractScriptException {
    return this.getPropertyDouble("outerRadius");
  }
  
  /**
   * Gets the value of the {@code insideLabelSizeLimit} attribute.
   * 
   * @return {@link java.lang.Double} value of the {@code insideLabelSizeLimit} attribute.
   */
  public Double getInsideLabelSizeLimit() throws AbstractScriptException {
    return this.getPropertyDouble("insideLabelSizeLimit");
  }
  
  /**
   * Gets the value of the {@code innerRadius} attribute.
   * 
   * @return {@link java.lang.Double} value of the {@code innerRadius} attribute.
   */
  public Double getInnerRadius() throws AbstractScriptException {
    // Reads the same attribute name as PieChart.getInnerRadius, but from the series element, so
    // the two calls can return different values.
    return this.getPropertyDouble("innerRadius");
  }
  
  /**
   * Gets the value of the {@code fontSize} attribute.
   * 
   * @return {@link java.lang.Integer} value of the {@code fontSize} attribute.
   */
  public Integer getFontSize() throws AbstractScriptException {
    // Read as an Integer here, while ProgressBar reads an attribute of the same name as a Double,
    // so a script comparing the two must convert one of them.
    return this.getPropertyInt("fontSize");
  }

  /**
   * Gets the value of the {@code calloutGap} attribute.
   * 
   * @return {@link java.lang.Double} value of the {@code calloutGap} attribute.
   */
  public Double getCalloutGap() throws AbstractScriptException {
    return this.getPropertyDouble("calloutGap");
  }

  /**
   * Gets the value of the {@code startAngle} attribute.
   * 
   * @return {@link java.lang.Double} value of the {@code startAngle} attribute.
   */
  public Double getStartAngle() throws AbstractScriptException {
    // Read as a Double, so a fractional angle such as 45.5 is returned unrounded.
    return this.getPropertyDouble("startAngle");
  }

  /**
   * Gets the value of the {@code labelPosition} attribute.
   * 
   * @return {@link java.lang.String} value of the {@code labelPosition} attribute.
   */
  public String getLabelPosition() throws AbstractScriptException {
    return this.getProperty("labelPosition");
  }

}
