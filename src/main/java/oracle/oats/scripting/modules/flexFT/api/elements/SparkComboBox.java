/*
 * Handle for a Spark ComboBox that builds on SparkDropDownListBase. It replays typed input and
 * text selection in the editable field and reads the field's text limits and padding. Actions pass
 * an event name and arguments to replayEvent, and getters pass a property name to the matching
 * typed reader.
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
 * Class representing a Spark ComboBox
 */
@UserData(data = "SparkComboBox")
@UIObjectName (name = "%sparkComboBox.uiObjectName")
public class SparkComboBox extends SparkDropDownListBase {
  /**
   * Class constructor.
   *
   * @param service the remote model service
   * @param recid the object oid retrieved during record
   * @param path the path of object
   */
  public SparkComboBox(FlexFTService service, int recid, String path) {
    super(service, recid, path);
  }


  // Takes the whole text as one parameter, not a key code and modifier like the type actions
  // elsewhere.
  @Parameters(ids={"text"})
  @DialogCaption (text = "%sparkComboBox.input.DialogCaptionText")
  @InsertDialog(name = "%sparkComboBox.input.InsertDialogName", treeOrder = 10)
  @TreeText(text = "%sparkComboBox.input.TreeTextText")
  @UserData(data = "Input")
  @TreeIcon(icon = "icons/keyboard.gif")
  public void input(String text) throws AbstractScriptException {
    // The full string goes out as a single Input event.
    replayEvent("Input", text);
  }

  // Both indexes are boxed Integers passed on unchecked, and neither their order nor their range
  // is validated in this class.
  @Parameters(ids={"beginIndex", "endIndex"})
  @DialogCaption (text = "%sparkComboBox.selectText.DialogCaptionText")
  @InsertDialog(name = "%sparkComboBox.selectText.InsertDialogName", treeOrder = 10)
  @TreeText(text = "%sparkComboBox.selectText.TreeTextText")
  @UserData(data = "SelectText")
  @TreeIcon(icon = "icons/mouse.gif")
  public void selectText(Integer beginIndex, Integer endIndex) throws AbstractScriptException {
    // beginIndex is sent before endIndex, matching the ids, so selecting characters 2 to 5 replays
    // SelectText with 2 then 5.
    replayEvent("SelectText", beginIndex, endIndex);
  }


  /**
   * Get the maxChars property
   *
   * @return value of maxChars property
   */
  public Integer getMaxChars() throws AbstractScriptException {
    // maxChars is the only property in these classes read through getPropertyInt, because it is a
    // whole count rather than a measure.
    return getPropertyInt("maxChars");
  }

  /**
   * Get the paddingBottom property
   *
   * @return value of paddingBottom property
   */
  public Double getPaddingBottom() throws AbstractScriptException {
    // The four padding values are numeric, and each is read separately with getPropertyDouble.
    return getPropertyDouble("paddingBottom");
  }

  /**
   * Get the paddingLeft property
   *
   * @return value of paddingLeft property
   */
  public Double getPaddingLeft() throws AbstractScriptException {
    return getPropertyDouble("paddingLeft");
  }

  /**
   * Get the paddingRight property
   *
   * @return value of paddingRight property
   */
  public Double getPaddingRight() throws AbstractScriptException {
    return getPropertyDouble("paddingRight");
  }

  /**
   * Get the paddingTop property
   *
   * @return value of paddingTop property
   */
  public Double getPaddingTop() throws AbstractScriptException {
    return getPropertyDouble("paddingTop");
  }

  /**
   * Get the restrict property
   *
   * @return value of restrict property
   */
  public String getRestrict() throws AbstractScriptException {
    // restrict comes back as the raw string; it is not parsed or applied here.
    return getProperty("restrict");
  }


}
