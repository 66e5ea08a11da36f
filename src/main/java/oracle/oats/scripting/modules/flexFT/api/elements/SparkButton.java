/*
 * Spark Button handle that inherits the keystroke replay and text-style getters of SparkButtonBase
 * and adds one flag read, emphasized.
 */
package oracle.oats.scripting.modules.flexFT.api.elements;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.flexFT.api.FlexFTService;

/**
 * Class representing a Spark Button
 */
@UserData(data = "SparkButton")
@UIObjectName (name = "%sparkButton.uiObjectName")
public class SparkButton extends SparkButtonBase {
  /**
   * Class constructor.
   *
   * @param service the remote model service
   * @param recid the object oid retrieved during record
   * @param path the path of object
   */
  public SparkButton(FlexFTService service, int recid, String path) {
    super(service, recid, path);
  }


  /**
   * Get the emphasized property
   *
   * @return value of emphasized property
   */
  public Boolean getEmphasized() throws AbstractScriptException {
    // The emphasized flag is returned as a Boolean through getPropertyBool; every other button
    // property comes from the inherited getters.
    return getPropertyBool("emphasized");
  }


}
