/*
 * Drives a slider element and reads its attributes. The change method replays a Change event
 * carrying the new value, the thumb used, the click target, the trigger and a key code, in that
 * fixed order, through the inherited replayEvent. The getters send one attribute name each to the
 * String, Boolean, Integer or Double lookup inherited from FlexObject, which also holds the
 * service, recid and path. Nothing here keeps the results or relates one attribute to another.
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
 * Functional Test proxy class for FLEX SLIDER.
 */
@UserData(data = "FlexSlider")
@UIObjectName(name = "%slider.uiObjectName")
public class Slider extends FlexObject {

  /**
   * Forwards the service, recid and path to FlexObject and adds no fields.
   */
  public Slider(FlexFTService service, int recid, String path) {
    super(service, recid, path);
  }

  /**
   * Replays the 'Change' event with additional parameters indicating the details of the slider
   * action.
   * 
   * @param value value the slider is set to.
   * @param thumbIndex index of the thumb used.
   * @param clickTarget identifies the origin of the interaction.
   * @param triggerEvent trigger event (mouse | keyboard).
   * @param keyCode key code if this was a keyboard event.
   */
  @UserData(data = "Change")
  @Parameters(ids = {"value", "thumbIndex", "clickTarget",
      "triggerEvent:1=TriggerEvent.Mouse,2=TriggerEvent.Keyboard", "keyCode"})
  @DialogCaption(text = "%slider.change.DialogCaptionText")
  @InsertDialog(name = "%slider.change.InsertDialogName", treeOrder = 10)
  @TreeText(text = "%slider.change.TreeTextText")
  @TreeIcon(icon = "icons/mouse.gif")
  public void change(Double value, Integer thumbIndex, String clickTarget,
      TriggerEvent triggerEvent, String keyCode) throws AbstractScriptException {
    // Argument order must match the ids in the Parameters annotation, where triggerEvent choice 1
    // is Mouse and 2 is Keyboard; keyCode is passed as a String however the event was triggered.
    this.replayEvent("Change", value, thumbIndex, clickTarget, triggerEvent, keyCode);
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
   * Gets the value of the {@code value} attribute.
   * 
   * @return {@link java.lang.Double} value of the {@code value} attribute.
   */
  public Double getValue() throws AbstractScriptException {
    // Returns one Double, while getValues below returns the values attribute as a single String,
    // so reading several thumbs means parsing that text.
    return this.getPropertyDouble("value");
  }

  /**
   * Gets the value of the {@code values} attribute.
   * 
   * @return {@link java.lang.String} value of the {@code values} attribute.
   */
  public String getValues() throws AbstractScriptException {
    return this.getProperty("values");
  }

  /**
   * Gets the value of the {@code maximum} attribute.
   * 
   * @return {@link java.lang.Double} value of the {@code maximum} attribute.
   */
  public Double getMaximum() throws AbstractScriptException {
    // Maximum and minimum are read on separate calls, and nothing here checks that value lies
    // between them.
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
   * Gets the value of the {@code thumbCount} attribute.
   * 
   * @return {@link java.lang.Integer} value of the {@code thumbCount} attribute.
   */
  public Integer getThumbCount() throws AbstractScriptException {
    // The only getter in this class that uses the Integer lookup.
    return this.getPropertyInt("thumbCount");
  }

  /**
   * Gets the value of the {@code labels} attribute.
   * 
   * @return {@link java.lang.String} value of the {@code labels} attribute.
   */
  public String getLabels() throws AbstractScriptException {
    // Labels come back as one String and are not split into a list here.
    return this.getProperty("labels");
  }

  /**
   * Gets the value of the {@code liveDragging} attribute.
   * 
   * @return {@link java.lang.Boolean} value of the {@code liveDragging} attribute.
   */
  public Boolean getLiveDragging() throws AbstractScriptException {
    // Both flags use the Boolean lookup, so scripts get true or false instead of text.
    return this.getPropertyBool("liveDragging");
  }

  /**
   * Gets the value of the {@code toolTipShow} attribute.
   * 
   * @return {@link java.lang.Boolean} value of the {@code toolTipShow} attribute.
   */
  public Boolean getToolTipShow() throws AbstractScriptException {
    return this.getPropertyBool("toolTipShow");
  }

  /**
   * Gets the value of the {@code snapInterval} attribute.
   * 
   * @return {@link java.lang.Double} value of the {@code snapInterval} attribute.
   */
  public Double getSnapInterval() throws AbstractScriptException {
    // Read as a Double, so a fractional interval such as 0.25 keeps its value.
    return this.getPropertyDouble("snapInterval");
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
   * Gets the value of the {@code labelStyleName} attribute.
   * 
   * @return {@link java.lang.String} value of the {@code labelStyleName} attribute.
   */
  public String getLabelStyleName() throws AbstractScriptException {
    return this.getProperty("labelStyleName");
  }

  /**
   * Gets the value of the {@code tickColor} attribute.
   * 
   * @return {@link java.lang.String} value of the {@code tickColor} attribute.
   */
  public String getTickColor() throws AbstractScriptException {
    return this.getProperty("tickColor");
  }

  /**
   * Gets the value of the {@code tickLength} attribute.
   * 
   * @return {@link java.lang.Double} value of the {@code tickLength} attribute.
   */
  public Double getTickLength() throws AbstractScriptException {
    // Tick length and thickness are both Doubles, while tickColor above stays text.
    return this.getPropertyDouble("tickLength");
  }

  /**
   * Gets the value of the {@code tickThickness} attribute.
   * 
   * @return {@link java.lang.Double} value of the {@code tickThickness} attribute.
   */
  public Double getTickThickness() throws AbstractScriptException {
    return this.getPropertyDouble("tickThickness");
  }

  /**
   * Gets the value of the {@code dataTipPrecision} attribute.
   * 
   * @return {@link java.lang.Double} value of the {@code dataTipPrecision} attribute.
   */
  public Double getDataTipPrecision() throws AbstractScriptException {
    // Read through the Double lookup, like the other numeric attributes of this class.
    return this.getPropertyDouble("dataTipPrecision");
  }

  /**
   * Gets the value of the {@code trackColors} attribute.
   * 
   * @return {@link java.lang.String} value of the {@code trackColors} attribute.
   */
  public String getTrackColors() throws AbstractScriptException {
    // Returned as raw text, like fillColors.
    return this.getProperty("trackColors");
  }

}
