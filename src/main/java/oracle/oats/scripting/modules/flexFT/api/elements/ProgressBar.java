/*
 * Exposes a progress bar element's attributes to test scripts. It only reads; nothing here drives
 * the bar or replays an event. Each getter sends one fixed attribute name to the inherited String,
 * Boolean or Double lookup, using the service, recid and path held by FlexObject. Numeric, color
 * and font attributes are each fetched on their own call, and the class computes nothing from
 * them.
 */
package oracle.oats.scripting.modules.flexFT.api.elements;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.flexFT.api.FlexFTService;

/**
 * Functional Test proxy class for Flex PROGRESSBAR.
 */
@UserData(data = "FlexProgressBar")
@UIObjectName(name = "%progressBar.uiObjectName")
public class ProgressBar extends FlexObject {

  /**
   * Keeps no state; the identifiers go to FlexObject and every later getter uses them from there.
   */
  public ProgressBar(FlexFTService service, int recid, String path) {
    super(service, recid, path);
  }

  /**
   * Gets the value of the {@code conversion} attribute.
   * 
   * @return {@link java.lang.Double} value of the {@code conversion} attribute.
   */
  public Double getConversion() throws AbstractScriptException {
    // Read as a Double, so a fractional conversion value is returned as is.
    return this.getPropertyDouble("conversion");
  }

  /**
   * Gets the value of the {@code direction} attribute.
   * 
   * @return {@link java.lang.String} value of the {@code direction} attribute.
   */
  public String getDirection() throws AbstractScriptException {
    return this.getProperty("direction");
  }

  /**
   * Gets the value of the {@code indeterminate} attribute.
   * 
   * @return {@link java.lang.Boolean} value of the {@code indeterminate} attribute.
   */
  public Boolean getIndeterminate() throws AbstractScriptException {
    // Uses the Boolean lookup, so a script can branch on the result directly instead of comparing
    // text.
    return this.getPropertyBool("indeterminate");
  }

  /**
   * Gets the value of the {@code label} attribute.
   * 
   * @return {@link java.lang.String} value of the {@code label} attribute.
   */
  public String getLabel() throws AbstractScriptException {
    return this.getProperty("label");
  }

  /**
   * Gets the value of the {@code labelPlacement} attribute.
   * 
   * @return {@link java.lang.String} value of the {@code labelPlacement} attribute.
   */
  public String getLabelPlacement() throws AbstractScriptException {
    return this.getProperty("labelPlacement");
  }

  /**
   * Gets the value of the {@code maximum} attribute.
   * 
   * @return {@link java.lang.Double} value of the {@code maximum} attribute.
   */
  public Double getMaximum() throws AbstractScriptException {
    // Each bound is read on its own call, so a script that checks value against maximum and
    // minimum needs three separate lookups that may run at different moments.
    return this.getPropertyDouble("maximum");
  }

  /**
   * Gets the value of the {@code minimum} attribute.
   * 
   * @return {@link java.lang.Double} value of the {@code minimum} attribute.
   */
  public Double getMinimum() throws AbstractScriptException {
    return this.getPropertyDouble("minimum");
  }

  /**
   * Gets the value of the {@code percentComplete} attribute.
   * 
   * @return {@link java.lang.Double} value of the {@code percentComplete} attribute.
   */
  public Double getPercentComplete() throws AbstractScriptException {
    // Fetched as its own attribute; this class does not derive it from value, minimum or maximum.
    return this.getPropertyDouble("percentComplete");
  }

  /**
   * Gets the value of the {@code value} attribute.
   * 
   * @return {@link java.lang.Double} value of the {@code value} attribute.
   */
  public Double getValue() throws AbstractScriptException {
    // Read as a Double, unlike getLabel, which returns the bar's label text as a String.
    return this.getPropertyDouble("value");
  }
  
  /**
   * Gets the value of the {@code barColor} attribute.
   * 
   * @return {@link java.lang.String} value of the {@code barColor} attribute.
   */
  public String getBarColor() throws AbstractScriptException {
    // Every color getter returns the attribute's text unchanged, with no parsing into numeric
    // color values.
    return this.getProperty("barColor");
  }

  /**
   * Gets the value of the {@code borderColor} attribute.
   * 
   * @return {@link java.lang.String} value of the {@code borderColor} attribute.
   */
  public String getBorderColor() throws AbstractScriptException {
    return this.getProperty("borderColor");
  }

  /**
   * Gets the value of the {@code color} attribute.
   * 
   * @return {@link java.lang.String} value of the {@code color} attribute.
   */
  public String getColor() throws AbstractScriptException {
    return this.getProperty("color");
  }

  /**
   * Gets the value of the {@code disabledColor} attribute.
   * 
   * @return {@link java.lang.String} value of the {@code disabledColor} attribute.
   */
  public String getDisabledColor() throws AbstractScriptException {
    return this.getProperty("disabledColor");
  }

  /**
   * Gets the value of the {@code fillColors} attribute.
   * 
   * @return {@link java.lang.String} value of the {@code fillColors} attribute.
   */
  public String getFillColors() throws AbstractScriptException {
    return this.getProperty("fillColors");
  }

  /**
   * Gets the value of the {@code fontFamily} attribute.
   * 
   * @return {@link java.lang.String} value of the {@code fontFamily} attribute.
   */
  public String getFontFamily() throws AbstractScriptException {
    return this.getProperty("fontFamily");
  }

  /**
   * Gets the value of the {@code fontSize} attribute.
   * 
   * @return {@link java.lang.Double} value of the {@code fontSize} attribute.
   */
  public Double getFontSize() throws AbstractScriptException {
    // Read as a Double, whereas PieSeries reads an attribute of the same name as an Integer.
    return this.getPropertyDouble("fontSize");
  }

  /**
   * Gets the value of the {@code fontStyle} attribute.
   * 
   * @return {@link java.lang.String} value of the {@code fontStyle} attribute.
   */
  public String getFontStyle() throws AbstractScriptException {
    return this.getProperty("fontStyle");
  }

  /**
   * Gets the value of the {@code fontWeight} attribute.
   * 
   * @return {@link java.lang.String} value of the {@code fontWeight} attribute.
   */
  public String getFontWeight() throws AbstractScriptException {
    return this.getProperty("fontWeight");
  }

  /**
   * Gets the value of the {@code labelWidth} attribute.
   * 
   * @return {@link java.lang.Double} value of the {@code labelWidth} attribute.
   */
  public Double getLabelWidth() throws AbstractScriptException {
    // Uses the Double lookup like the other size values here, so a fractional width is kept.
    return this.getPropertyDouble("labelWidth");
  }

  /**
   * Gets the value of the {@code textAlign} attribute.
   * 
   * @return {@link java.lang.String} value of the {@code textAlign} attribute.
   */
  public String getTextAlign() throws AbstractScriptException {
    return this.getProperty("textAlign");
  }

  /**
   * Gets the value of the {@code textDecoration} attribute.
   * 
   * @return {@link java.lang.String} value of the {@code textDecoration} attribute.
   */
  public String getTextDecoration() throws AbstractScriptException {
    return this.getProperty("textDecoration");
  }

  /**
   * Gets the value of the {@code textIndent} attribute.
   * 
   * @return {@link java.lang.Double} value of the {@code textIndent} attribute.
   */
  public Double getTextIndent() throws AbstractScriptException {
    // Returns a Double; textAlign and textDecoration above stay Strings because they use the
    // String lookup.
    return this.getPropertyDouble("textIndent");
  }

}
