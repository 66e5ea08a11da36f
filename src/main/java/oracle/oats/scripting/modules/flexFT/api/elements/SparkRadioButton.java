/*
 * Wraps a radio button, built on the toggle button base. It adds three replayable drag actions and
 * getters for group name and symbol color. Each drag method passes its event name, any action or
 * item string, and a key modifier to the inherited replayEvent in signature order. Start, drop and
 * cancel are separate events, and no fields here carry state between them.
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

@UserData(data = "SparkRadioButton")
@UIObjectName(name = "%sparkRadioButton.uiObjectName")
public class SparkRadioButton extends SparkToggleButtonBase {

	public SparkRadioButton(FlexFTService service, int recid,
			String logicDesc) {
		super(service, recid, logicDesc);
	}
	
	/**
	 * The modifier list maps 0 to 7 onto KeyModifier values as sums of Ctrl 1, Shift 2 and Alt 4;
	 * for example, 6 is ShiftAlt, 2+4.
	 */
	@InsertDialog(name = "%sparkRadioButton.dragCancel.InsertDialogName", treeOrder = 10)
	@TreeIcon(icon = "icons/mouse.gif")
	@TreeText(text="%sparkRadioButton.dragCancel.TreeTextText")
	@DialogCaption(text = "%sparkRadioButton.dragCancel.DialogCaptionText")
	@Parameters(ids = {
			"keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"})
	@UserData(data = "DragCancel")
	public void dragCancel(KeyModifier keyModifier) throws AbstractScriptException {
		// Cancel carries only the modifier, with no dragged item and no action.
		replayEvent("DragCancel", keyModifier);
	}
	
	@InsertDialog(name = "%sparkRadioButton.dragDrop.InsertDialogName", treeOrder = 10)
	@TreeIcon(icon = "icons/mouse.gif")
	@TreeText(text="%sparkRadioButton.dragDrop.TreeTextText")
	@DialogCaption(text = "%sparkRadioButton.dragDrop.DialogCaptionText")
	@Parameters(ids = {
			"action",
			"draggedItem",
			"keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"})
	@UserData(data = "DragDrop")
	public void dragDrop(String action, String draggedItem, KeyModifier keyModifier) throws AbstractScriptException {
		// Drop is the only drag event with three arguments: action first, then draggedItem, then
		// the modifier, matching the ids above.
		replayEvent("DragDrop", action, draggedItem, keyModifier);
	}
	
	@InsertDialog(name = "%sparkRadioButton.dragStart.InsertDialogName", treeOrder = 10)
	@TreeIcon(icon = "icons/mouse.gif")
	@TreeText(text="%sparkRadioButton.dragStart.TreeTextText")
	@DialogCaption(text = "%sparkRadioButton.dragStart.DialogCaptionText")
	@Parameters(ids = {
			"draggedItem",
			"keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"})
	@UserData(data = "DragStart")
	public void dragStart(String draggedItem, KeyModifier keyModifier) throws AbstractScriptException {
		// Start sends the dragged item and modifier. Nothing here checks them against a later drop
		// or cancel.
		replayEvent("DragStart", draggedItem, keyModifier);
	}
	
	/**
	 * groupName comes back as a plain String read by name.
	 */
	public String getGroupName() throws AbstractScriptException {
		return getProperty("groupName");
	}
	
	public String getSymbolColor() throws AbstractScriptException {
		return getProperty("symbolColor");
	}
}
