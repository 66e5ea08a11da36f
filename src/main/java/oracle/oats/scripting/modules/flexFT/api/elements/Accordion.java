/*
 * Wraps a Flex accordion control for scripted replay. The two action methods pass an event name
 * and its arguments to replayEvent. The getters read named properties of the control through typed
 * accessors inherited from Container. The annotations on each action supply its captions, icon and
 * parameter list, and its UserData name matches the event string it replays.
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

@UserData(data = "FlexAccordion")
@UIObjectName(name = "%accordion.uiObjectName")
public class Accordion
  extends Container
{
  /**
   * Hands the service, record id and path to Container unchanged, so every property read and
   * replayed event goes through that base state.
   */
  public Accordion(FlexFTService service, int recid, String path)
  {
    super(service, recid, path);
  }
  
  @UserData(data="Change")
  @Parameters(ids={"relatedObject"})
  @TreeText(text="%accordion.change.TreeTextText")
  @InsertDialog(name="%accordion.change.InsertDialogName", treeOrder=10)
  @DialogCaption(text="%accordion.change.DialogCaptionText")
  @TreeIcon(icon="icons/mouse.gif")
  public void change(String relatedObject)
    throws AbstractScriptException
  {
    // The argument array follows the order of the Parameters ids, which here is the single
    // relatedObject.
    replayEvent("Change", new Object[] { relatedObject });
  }
  
  /**
   * The keyModifier codes combine 1 for Ctrl, 2 for Shift and 4 for Alt, so for example 5 = 1 + 4
   * maps to CtrlAlt and 0 maps to None.
   */
  @UserData(data="Type")
  @Parameters(ids={"keyCode", "keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"})
  @TreeText(text="%accordion.type.TreeTextText")
  @InsertDialog(name="%accordion.type.InsertDialogName", treeOrder=10)
  @DialogCaption(text="%accordion.type.DialogCaptionText")
  @TreeIcon(icon="icons/keyboard.gif")
  public void type(String keyCode, KeyModifier keyModifier)
    throws AbstractScriptException
  {
    // keyCode and keyModifier are passed in the same order as the Parameters ids above.
    replayEvent("Type", new Object[] { keyCode, keyModifier });
  }
  
  /**
   * The accordion's selectedIndex property is read through the integer accessor rather than as
   * text.
   */
  public Integer getSelectedIndex()
    throws AbstractScriptException
  {
    return getPropertyInt("selectedIndex");
  }
  
  /**
   * Unlike selectedIndex, selectedChild is returned as the raw string value of the property.
   */
  public String getSelectedChild()
    throws AbstractScriptException
  {
    return getProperty("selectedChild");
  }
  
  public Integer getHeaderHeight()
    throws AbstractScriptException
  {
    return getPropertyInt("headerHeight");
  }
  
  /**
   * The gap and padding getters read their properties through the double accessor.
   */
  public Double getHorizontalGap()
    throws AbstractScriptException
  {
    return getPropertyDouble("horizontalGap");
  }
  
  public Double getPaddingTop()
    throws AbstractScriptException
  {
    return getPropertyDouble("paddingTop");
  }
  
  public Double getPaddingBottom()
    throws AbstractScriptException
  {
    return getPropertyDouble("paddingBottom");
  }
  
  public String getTextSelectedColor()
    throws AbstractScriptException
  {
    return getProperty("textSelectedColor");
  }
  
  public Double getVerticalGap()
    throws AbstractScriptException
  {
    return getPropertyDouble("verticalGap");
  }
}
