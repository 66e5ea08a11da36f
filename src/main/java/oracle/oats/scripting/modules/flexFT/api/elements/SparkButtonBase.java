/*
 * Base handle for Spark buttons: one recorded keystroke action plus a long set of getters for text
 * layout, font and auto-repeat settings. The action forwards to replayEvent. Every getter passes a
 * fixed property name to one of three inherited readers, picked by the Java type wanted:
 * getProperty for text, getPropertyDouble for numbers and getPropertyBool for flags. SparkButton
 * builds on these methods, so changing a name or return type here changes it for subclasses too.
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
 * Class representing a Spark ButtonBase
 */
@UserData(data = "SparkButtonBase")
@UIObjectName (name = "%sparkButtonBase.uiObjectName")
public class SparkButtonBase extends SparkObject {
  /**
   * Class constructor.
   *
   * @param service the remote model service
   * @param recid the object oid retrieved during record
   * @param path the path of object
   */
  public SparkButtonBase(FlexFTService service, int recid, String path) {
    // Extends SparkObject directly, so anything not declared here comes from that generic base.
    super(service, recid, path);
  }


  // keyCode is free text. The keyModifier codes combine Ctrl as 1, Shift as 2 and Alt as 4, so
  // Shift plus Alt is 6.
  @Parameters(ids={"keyCode", "keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"})
  @DialogCaption (text = "%sparkButtonBase.type.DialogCaptionText")
  @InsertDialog(name = "%sparkButtonBase.type.InsertDialogName", treeOrder = 10)
  @TreeText(text = "%sparkButtonBase.type.TreeTextText")
  @UserData(data = "Type")
  @TreeIcon(icon = "icons/keyboard.gif")
  public void type(String keyCode, KeyModifier keyModifier) throws AbstractScriptException {
    // Event name, key code and modifier are sent in the order of the @Parameters ids, and both
    // lists must change together if a parameter is added.
    replayEvent("Type", keyCode, keyModifier);
  }


  /**
   * Get the alignmentBaseline property
   *
   * @return value of alignmentBaseline property
   */
  public String getAlignmentBaseline() throws AbstractScriptException {
    // Returned as text; the value is not parsed or checked against any fixed set of baselines
    // here.
    return getProperty("alignmentBaseline");
  }

  /**
   * Get the autoRepeat property
   *
   * @return value of autoRepeat property
   */
  public Boolean getAutoRepeat() throws AbstractScriptException {
    // autoRepeat, repeatDelay and repeatInterval together cover repeating while held. Only the
    // flag is a Boolean; the two timings come back as Double.
    return getPropertyBool("autoRepeat");
  }

  /**
   * Get the baselinePosition property
   *
   * @return value of baselinePosition property
   */
  public Double getBaselinePosition() throws AbstractScriptException {
    // This is a numeric layout value, hence getPropertyDouble rather than the String reader used
    // for most text settings.
    return getPropertyDouble("baselinePosition");
  }

  /**
   * Get the cffHinting property
   *
   * @return value of cffHinting property
   */
  public String getCffHinting() throws AbstractScriptException {
    return getProperty("cffHinting");
  }

  /**
   * Get the color property
   *
   * @return value of color property
   */
  public String getColor() throws AbstractScriptException {
    // Colours are kept as strings here, unlike alpha values, which are read as Double.
    return getProperty("color");
  }

  /**
   * Get the cornerRadius property
   *
   * @return value of cornerRadius property
   */
  public Double getCornerRadius() throws AbstractScriptException {
    // The radius is numeric, so it is read with getPropertyDouble, the same way
    // SparkBorderContainer reads this property name.
    return getPropertyDouble("cornerRadius");
  }

  /**
   * Get the digitCase property
   *
   * @return value of digitCase property
   */
  public String getDigitCase() throws AbstractScriptException {
    return getProperty("digitCase");
  }

  /**
   * Get the digitWidth property
   *
   * @return value of digitWidth property
   */
  public String getDigitWidth() throws AbstractScriptException {
    return getProperty("digitWidth");
  }

  /**
   * Get the direction property
   *
   * @return value of direction property
   */
  public String getDirection() throws AbstractScriptException {
    return getProperty("direction");
  }

  /**
   * Get the dominantBaseline property
   *
   * @return value of dominantBaseline property
   */
  public String getDominantBaseline() throws AbstractScriptException {
    return getProperty("dominantBaseline");
  }

  /**
   * Get the focusAlpha property
   *
   * @return value of focusAlpha property
   */
  public Double getFocusAlpha() throws AbstractScriptException {
    // focusAlpha is numeric while focusColor below is text, so the pair uses two different
    // readers.
    return getPropertyDouble("focusAlpha");
  }

  /**
   * Get the focusColor property
   *
   * @return value of focusColor property
   */
  public String getFocusColor() throws AbstractScriptException {
    return getProperty("focusColor");
  }

  /**
   * Get the fontFamily property
   *
   * @return value of fontFamily property
   */
  public String getFontFamily() throws AbstractScriptException {
    return getProperty("fontFamily");
  }

  /**
   * Get the fontLookup property
   *
   * @return value of fontLookup property
   */
  public String getFontLookup() throws AbstractScriptException {
    return getProperty("fontLookup");
  }

  /**
   * Get the fontSize property
   *
   * @return value of fontSize property
   */
  public Double getFontSize() throws AbstractScriptException {
    // fontSize is the one font setting read as a number; family, lookup, style and weight are all
    // strings.
    return getPropertyDouble("fontSize");
  }

  /**
   * Get the fontStyle property
   *
   * @return value of fontStyle property
   */
  public String getFontStyle() throws AbstractScriptException {
    return getProperty("fontStyle");
  }

  /**
   * Get the fontWeight property
   *
   * @return value of fontWeight property
   */
  public String getFontWeight() throws AbstractScriptException {
    return getProperty("fontWeight");
  }

  /**
   * Get the justificationRule property
   *
   * @return value of justificationRule property
   */
  public String getJustificationRule() throws AbstractScriptException {
    return getProperty("justificationRule");
  }

  /**
   * Get the justificationStyle property
   *
   * @return value of justificationStyle property
   */
  public String getJustificationStyle() throws AbstractScriptException {
    return getProperty("justificationStyle");
  }

  /**
   * Get the kerning property
   *
   * @return value of kerning property
   */
  public String getKerning() throws AbstractScriptException {
    return getProperty("kerning");
  }

  /**
   * Get the label property
   *
   * @return value of label property
   */
  public String getLabel() throws AbstractScriptException {
    // Reads the label text; nothing here trims or otherwise changes it.
    return getProperty("label");
  }

  /**
   * Get the ligatureLevel property
   *
   * @return value of ligatureLevel property
   */
  public String getLigatureLevel() throws AbstractScriptException {
    return getProperty("ligatureLevel");
  }

  /**
   * Get the lineThrough property
   *
   * @return value of lineThrough property
   */
  public Boolean getLineThrough() throws AbstractScriptException {
    // lineThrough is a flag, unlike textDecoration further down, which comes back as a string.
    return getPropertyBool("lineThrough");
  }

  /**
   * Get the locale property
   *
   * @return value of locale property
   */
  public String getLocale() throws AbstractScriptException {
    return getProperty("locale");
  }

  /**
   * Get the renderingMode property
   *
   * @return value of renderingMode property
   */
  public String getRenderingMode() throws AbstractScriptException {
    return getProperty("renderingMode");
  }

  /**
   * Get the repeatDelay property
   *
   * @return value of repeatDelay property
   */
  public Double getRepeatDelay() throws AbstractScriptException {
    // repeatDelay and repeatInterval are numeric and come back as Double, in whatever unit the
    // remote object reports.
    return getPropertyDouble("repeatDelay");
  }

  /**
   * Get the repeatInterval property
   *
   * @return value of repeatInterval property
   */
  public Double getRepeatInterval() throws AbstractScriptException {
    return getPropertyDouble("repeatInterval");
  }

  /**
   * Get the stickyHighlighting property
   *
   * @return value of stickyHighlighting property
   */
  public Boolean getStickyHighlighting() throws AbstractScriptException {
    // stickyHighlighting is a flag, so it uses getPropertyBool like autoRepeat and lineThrough.
    return getPropertyBool("stickyHighlighting");
  }

  /**
   * Get the textAlign property
   *
   * @return value of textAlign property
   */
  public String getTextAlign() throws AbstractScriptException {
    return getProperty("textAlign");
  }

  /**
   * Get the textAlignLast property
   *
   * @return value of textAlignLast property
   */
  public String getTextAlignLast() throws AbstractScriptException {
    return getProperty("textAlignLast");
  }

  /**
   * Get the textAlpha property
   *
   * @return value of textAlpha property
   */
  public Double getTextAlpha() throws AbstractScriptException {
    // textAlpha is numeric like focusAlpha, so it is read with getPropertyDouble.
    return getPropertyDouble("textAlpha");
  }

  /**
   * Get the textDecoration property
   *
   * @return value of textDecoration property
   */
  public String getTextDecoration() throws AbstractScriptException {
    return getProperty("textDecoration");
  }

  /**
   * Get the textJustify property
   *
   * @return value of textJustify property
   */
  public String getTextJustify() throws AbstractScriptException {
    return getProperty("textJustify");
  }

  /**
   * Get the typographicCase property
   *
   * @return value of typographicCase property
   */
  public String getTypographicCase() throws AbstractScriptException {
    // This is the last of the text-style getters, and like most of them it returns the remote
    // value as a String.
    return getProperty("typographicCase");
  }


}
