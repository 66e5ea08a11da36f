/*
 * Read-only view of a Spark BorderContainer's border and background styling, fetched one property
 * at a time from the remote object. Each getter passes a fixed property name to the inherited
 * reader that yields the wanted Java type: getProperty for text, getPropertyDouble for numbers and
 * getPropertyBool for flags. Nothing is cached here, so every call queries the service again.
 */
package oracle.oats.scripting.modules.flexFT.api.elements;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.flexFT.api.FlexFTService;

/**
 * Class representing a Spark BorderContainer
 */
@UserData(data = "SparkBorderContainer")
@UIObjectName (name = "%sparkBorderContainer.uiObjectName")
public class SparkBorderContainer extends SparkSkinnableContainer {
  /**
   * Class constructor.
   *
   * @param service the remote model service
   * @param recid the object oid retrieved during record
   * @param path the path of object
   */
  public SparkBorderContainer(FlexFTService service, int recid, String path) {
    // Construction only forwards to SparkSkinnableContainer; this class adds getters and no
    // recorded actions.
    super(service, recid, path);
  }


  /**
   * Get the backgroundImageFillMode property
   *
   * @return value of backgroundImageFillMode property
   */
  public String getBackgroundImageFillMode() throws AbstractScriptException {
    return getProperty("backgroundImageFillMode");
  }

  /**
   * Get the borderAlpha property
   *
   * @return value of borderAlpha property
   */
  public Double getBorderAlpha() throws AbstractScriptException {
    // Alpha and weight are numeric, so they come back as Double, while borderColor and borderStyle
    // stay String.
    return getPropertyDouble("borderAlpha");
  }

  /**
   * Get the borderColor property
   *
   * @return value of borderColor property
   */
  public String getBorderColor() throws AbstractScriptException {
    return getProperty("borderColor");
  }

  /**
   * Get the borderStyle property
   *
   * @return value of borderStyle property
   */
  public String getBorderStyle() throws AbstractScriptException {
    return getProperty("borderStyle");
  }

  /**
   * Get the borderVisible property
   *
   * @return value of borderVisible property
   */
  public Boolean getBorderVisible() throws AbstractScriptException {
    // The name literal is the only link to the remote property, so renaming this method leaves
    // what it reads unchanged.
    return getPropertyBool("borderVisible");
  }

  /**
   * Get the borderWeight property
   *
   * @return value of borderWeight property
   */
  public Double getBorderWeight() throws AbstractScriptException {
    return getPropertyDouble("borderWeight");
  }

  /**
   * Get the cornerRadius property
   *
   * @return value of cornerRadius property
   */
  public Double getCornerRadius() throws AbstractScriptException {
    // The corner radius is numeric and is read the same way as SparkButtonBase reads its own
    // cornerRadius.
    return getPropertyDouble("cornerRadius");
  }

  /**
   * Get the dropShadowVisible property
   *
   * @return value of dropShadowVisible property
   */
  public Boolean getDropShadowVisible() throws AbstractScriptException {
    return getPropertyBool("dropShadowVisible");
  }


}
