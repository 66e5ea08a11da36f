/*
 * Handle for a Spark CheckBox that adds drag-and-drop replay and one colour read to what
 * SparkToggleButtonBase provides. Each of the three drag actions sends a named event through
 * replayEvent, with its arguments in declared order. Nothing in this class enforces any order
 * among dragStart, dragDrop and dragCancel, so a script must call them in the sequence it needs.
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
 * Class representing a Spark CheckBox
 */
@UserData(data = "SparkCheckBox")
@UIObjectName (name = "%sparkCheckBox.uiObjectName")
public class SparkCheckBox extends SparkToggleButtonBase {
  /**
   * Class constructor.
   *
   * @param service the remote model service
   * @param recid the object oid retrieved during record
   * @param path the path of object
   */
  public SparkCheckBox(FlexFTService service, int recid, String path) {
    // Only forwards to SparkToggleButtonBase.
    super(service, recid, path);
  }


  // The only parameter is the modifier code, where Ctrl is 1, Shift 2 and Alt 4, so Ctrl plus
  // Shift is 3.
  @Parameters(ids={"keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"})
  @DialogCaption (text = "%sparkCheckBox.dragCancel.DialogCaptionText")
  @InsertDialog(name = "%sparkCheckBox.dragCancel.InsertDialogName", treeOrder = 10)
  @TreeText(text = "%sparkCheckBox.dragCancel.TreeTextText")
  @UserData(data = "DragCancel")
  @TreeIcon(icon = "icons/mouse.gif")
  public void dragCancel(KeyModifier keyModifier) throws AbstractScriptException {
    // Unlike the other two drag actions, no draggedItem is sent, only the event name and modifier.
    replayEvent("DragCancel", keyModifier);
  }

  // Three ids here: the action string, the dragged item and the modifier code.
  @Parameters(ids={"action", "draggedItem", "keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"})
  @DialogCaption (text = "%sparkCheckBox.dragDrop.DialogCaptionText")
  @InsertDialog(name = "%sparkCheckBox.dragDrop.InsertDialogName", treeOrder = 10)
  @TreeText(text = "%sparkCheckBox.dragDrop.TreeTextText")
  @UserData(data = "DragDrop")
  @TreeIcon(icon = "icons/mouse.gif")
  public void dragDrop(String action, String draggedItem, KeyModifier keyModifier) throws AbstractScriptException {
    // action precedes draggedItem, following the ids above; swapping them would pass each string
    // in the other's slot.
    replayEvent("DragDrop", action, draggedItem, keyModifier);
  }

  @Parameters(ids={"draggedItem", "keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"})
  @DialogCaption (text = "%sparkCheckBox.dragStart.DialogCaptionText")
  @InsertDialog(name = "%sparkCheckBox.dragStart.InsertDialogName", treeOrder = 10)
  @TreeText(text = "%sparkCheckBox.dragStart.TreeTextText")
  @UserData(data = "DragStart")
  @TreeIcon(icon = "icons/mouse.gif")
  public void dragStart(String draggedItem, KeyModifier keyModifier) throws AbstractScriptException {
    // Carries the dragged item and modifier but no action, which only dragDrop takes.
    replayEvent("DragStart", draggedItem, keyModifier);
  }


  /**
   * Get the symbolColor property
   *
   * @return value of symbolColor property
   */
  public String getSymbolColor() throws AbstractScriptException {
    // The colour comes back as text, as with the other colour getters in these classes.
    return getProperty("symbolColor");
  }


}
