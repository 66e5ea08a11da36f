/*
 * Wraps a panel element of the application under test in read-only accessors. Each getter passes
 * one fixed attribute name to an inherited lookup and returns the result as a String, Boolean or
 * Integer, depending on which lookup it calls. The class keeps no state of its own: the service,
 * recid and path go to Container, and every getter reads through that inherited state.
 */
package oracle.oats.scripting.modules.flexFT.api.elements;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.flexFT.api.FlexFTService;

/**
 * Functional Test proxy class for Flex PANEL.
 */
@UserData(data = "FlexPanel")
@UIObjectName(name = "%panel.uiObjectName")
public class Panel extends Container {

  /**
   * Adds no fields, so a Panel is only as usable as the service, recid and path it is built with.
   */
  public Panel(FlexFTService service, int recid, String path) {
    super(service, recid, path);
  }

  /**
   * Gets the value of the {@code title} attribute.
   * 
   * @return {@link java.lang.String} value of the {@code title} attribute.
   */
  public String getTitle() throws AbstractScriptException {
    return this.getProperty("title");
  }

  /**
   * Gets the value of the {@code status} attribute.
   * 
   * @return {@link java.lang.String} value of the {@code status} attribute.
   */
  public String getStatus() throws AbstractScriptException {
    return this.getProperty("status");
  }

  /**
   * Gets the value of the {@code dropShadowEnabled} attribute.
   * 
   * @return {@link java.lang.Boolean} value of the {@code dropShadowEnabled} attribute.
   */
  public Boolean getDropShadowEnabled() throws AbstractScriptException {
    // Goes through the Boolean lookup, so callers get a Boolean instead of the attribute's text.
    return this.getPropertyBool("dropShadowEnabled");
  }

  /**
   * Gets the value of the {@code footerColors} attribute.
   * 
   * @return {@link java.lang.String} value of the {@code footerColors} attribute.
   */
  public String getFooterColors() throws AbstractScriptException {
    // The colors come back as one String, and nothing here splits them into separate values.
    return this.getProperty("footerColors");
  }

  /**
   * Gets the value of the {@code headerColors} attribute.
   * 
   * @return {@link java.lang.String} value of the {@code headerColors} attribute.
   */
  public String getHeaderColors() throws AbstractScriptException {
    return this.getProperty("headerColors");
  }

  /**
   * Gets the value of the {@code headerHeight} attribute.
   * 
   * @return {@link java.lang.Integer} value of the {@code headerHeight} attribute.
   */
  public Integer getHeaderHeight() throws AbstractScriptException {
    // Uses the Integer lookup, unlike the String getters above it.
    return getPropertyInt("headerHeight");
  }

}
