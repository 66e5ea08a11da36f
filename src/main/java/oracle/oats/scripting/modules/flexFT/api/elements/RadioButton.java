/*
 * Adds a getter for a radio button's group name to everything Button already offers.
 */
package oracle.oats.scripting.modules.flexFT.api.elements;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.flexFT.api.FlexFTService;

/**
 * Functional Test proxy class for FLEX RADIOBUTTON.
 */
@UserData(data = "FlexRadioButton")
@UIObjectName(name = "%radioButton.uiObjectName")
public class RadioButton extends Button {

  /**
   * Forwards the service, recid and path to Button and adds no fields.
   */
  public RadioButton(FlexFTService service, int recid, String path) {
    super(service, recid, path);
  }

  /**
   * Gets the value of the {@code groupName} attribute.
   * 
   * @return {@link java.lang.String} value of the {@code groupName} attribute.
   */
  public String getGroupName() throws AbstractScriptException {
    // Returned as text, with no lookup of the other buttons in the same group.
    return this.getProperty("groupName");
  }
}
