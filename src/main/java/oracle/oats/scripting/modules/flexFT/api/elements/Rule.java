/*
 * Gives read access to a rule element's color as text and its stroke width as a Double through the
 * lookups inherited from FlexObject.
 */
package oracle.oats.scripting.modules.flexFT.api.elements;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.flexFT.api.FlexFTService;

/**
 * Functional Test proxy class for Flex RULE.
 */
@UserData(data = "FlexRule")
@UIObjectName(name = "%rule.uiObjectName")
public class Rule extends FlexObject {

  /**
   * Stores nothing; the service, recid and path go to FlexObject.
   */
  public Rule(FlexFTService service, int recid, String path) {
    super(service, recid, path);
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
   * Gets the value of the {@code strokeWidth} attribute.
   * 
   * @return {@link java.lang.Double} value of the {@code strokeWidth} attribute.
   */
  public Double getStrokeWidth() throws AbstractScriptException {
    // Read as a Double, so a fractional width such as 0.5 is not truncated.
    return this.getPropertyDouble("strokeWidth");
  }

}
