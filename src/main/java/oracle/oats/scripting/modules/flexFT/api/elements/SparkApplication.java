/*
 * Script-side handle for the top-level Spark application object. It replays one recorded keystroke
 * on the object and reads four of its properties by name. Every method forwards to an inherited
 * helper: replayEvent for the action, getProperty or getPropertyBool for reads. The class keeps no
 * state beyond what the constructor hands to SparkSkinnableContainer.
 */
package oracle.oats.scripting.modules.flexFT.api.elements;

import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.flexFT.api.FlexFTService;

/**
 * Class representing a Spark Application
 */
@UserData(data = "SparkApplication")
@UIObjectName (name = "%sparkApplication.uiObjectName")
public class SparkApplication extends SparkSkinnableContainer {
  /**
   * Class constructor.
   *
   * @param service the remote model service
   * @param recid the object oid retrieved during record
   * @param path the path of object
   */
  public SparkApplication(FlexFTService service, int recid, String path) {
    // The service, record id and path pass up unchanged, and every later call relies on what the
    // superclass keeps from them.
    super(service, recid, path);
  }


  // The second id lists the modifier codes a recording may hold: Ctrl counts as 1, Shift as 2 and
  // Alt as 4, and they add up, so 3 is CtrlShift and 7 is CtrlShiftAlt.
  @Parameters(ids={"keyCode", "keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"})
  @DialogCaption (text = "%sparkApplication.type.DialogCaptionText")
  @InsertDialog(name = "%sparkApplication.type.InsertDialogName", treeOrder = 10)
  @TreeText(text = "%sparkApplication.type.TreeTextText")
  @UserData(data = "Type")
  @TreeIcon(icon = "icons/keyboard.gif")
  public void type(String keyCode, KeyModifier keyModifier) throws AbstractScriptException {
    // Arguments are sent in the order the @Parameters ids name them, so both lists must change
    // together.
    replayEvent("Type", keyCode, keyModifier);
  }


  /**
   * Get the colorCorrection property
   *
   * @return value of colorCorrection property
   */
  public String getColorCorrection() throws AbstractScriptException {
    return getProperty("colorCorrection");
  }

  /**
   * Get the controlBarVisible property
   *
   * @return value of controlBarVisible property
   */
  public Boolean getControlBarVisible() throws AbstractScriptException {
    // The flag is read through getPropertyBool so the caller gets a Boolean instead of the String
    // that getProperty gives.
    return getPropertyBool("controlBarVisible");
  }

  /**
   * Get the url property
   *
   * @return value of url property
   */
  public String getUrl() throws AbstractScriptException {
    // The url and viewSourceURL values come back as plain strings and are not parsed here.
    return getProperty("url");
  }

  /**
   * Get the viewSourceURL property
   *
   * @return value of viewSourceURL property
   */
  public String getViewSourceURL() throws AbstractScriptException {
    return getProperty("viewSourceURL");
  }


}
