/*
 * Extends Button with the two actions a pop-up button adds: opening and closing its pop-up. Each
 * action replays a named event on the element through the inherited replayEvent, passing the
 * TriggerEvent unchanged. The annotations on each method supply the event name and the choices
 * shown when the step is inserted through a dialog.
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
 * Functional Test proxy class for Flex POPUP BUTTON.
 */
@UserData(data = "FlexPopUpButton")
@UIObjectName(name = "%popupButton.uiObjectName")
public class PopUpButton extends Button {

  /**
   * Passes the service, recid and path on to Button, so every inherited button action is also
   * available here.
   */
  public PopUpButton(FlexFTService service, int recid, String path) {
    super(service, recid, path);
  }

  /**
   * Replays the 'Close' event with an additional {@code triggerEvent} parameter indicating the way
   * the close event originated.
   * 
   * @param triggerEvent close activation method.
   */
  @UserData(data = "Close")
  @Parameters(ids = {"triggerEvent:1=TriggerEvent.Mouse,2=TriggerEvent.Keyboard"})
  @DialogCaption(text = "%popupButton.close.DialogCaptionText")
  @InsertDialog(name = "%popupButton.close.InsertDialogName", treeOrder = 10)
  @TreeText(text = "%popupButton.close.TreeTextText")
  @TreeIcon(icon = "icons/mouse.gif")
  public void close(TriggerEvent triggerEvent) throws AbstractScriptException {
    // Passes the enum value as given; the Parameters annotation maps choice 1 to
    // TriggerEvent.Mouse and 2 to TriggerEvent.Keyboard for the insert dialog.
    this.replayEvent("Close", triggerEvent);
  }

  /**
   * Replays the 'Open' event with an additional {@code triggerEvent} parameter indicating the way
   * the open event originated.
   * 
   * @param triggerEvent open activation method.
   */
  @UserData(data = "Open")
  @Parameters(ids = {"triggerEvent:1=TriggerEvent.Mouse,2=TriggerEvent.Keyboard"})
  @DialogCaption(text = "%popupButton.open.DialogCaptionText")
  @InsertDialog(name = "%popupButton.open.InsertDialogName", treeOrder = 10)
  @TreeText(text = "%popupButton.open.TreeTextText")
  @TreeIcon(icon = "icons/mouse.gif")
  public void open(TriggerEvent triggerEvent) throws AbstractScriptException {
    // Matches close except for the event name, so if either method's parameters change, the
    // other's annotation and argument list should change with it.
    this.replayEvent("Open", triggerEvent);
  }

}
