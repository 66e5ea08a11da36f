/*
 * Handle for a button inside a Spark ButtonBar. It inherits the behaviour of SparkToggleButton and
 * adds three flag reads. Each getter asks the remote object for one named property through
 * getPropertyBool and returns it as a Boolean.
 */
package oracle.oats.scripting.modules.flexFT.api.elements;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.flexFT.api.FlexFTService;

/**
 * Class representing a Spark ButtonBarButton
 */
@UserData(data = "SparkButtonBarButton")
@UIObjectName (name = "%sparkButtonBarButton.uiObjectName")
public class SparkButtonBarButton extends SparkToggleButton {
  /**
   * Class constructor.
   *
   * @param service the remote model service
   * @param recid the object oid retrieved during record
   * @param path the path of object
   */
  public SparkButtonBarButton(FlexFTService service, int recid, String path) {
    // Only forwards the constructor arguments to SparkToggleButton.
    super(service, recid, path);
  }


  /**
   * Get the allowDeselection property
   *
   * @return value of allowDeselection property
   */
  public Boolean getAllowDeselection() throws AbstractScriptException {
    return getPropertyBool("allowDeselection");
  }

  /**
   * Get the dragging property
   *
   * @return value of dragging property
   */
  public Boolean getDragging() throws AbstractScriptException {
    // Nothing is stored between calls, so each read queries the object anew.
    return getPropertyBool("dragging");
  }

  /**
   * Get the showsCaret property
   *
   * @return value of showsCaret property
   */
  public Boolean getShowsCaret() throws AbstractScriptException {
    return getPropertyBool("showsCaret");
  }


}
