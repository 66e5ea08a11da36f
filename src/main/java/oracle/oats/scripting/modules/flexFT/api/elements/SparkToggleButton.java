/*
 * Exposes a Flex toggle button to scripts. Three drag actions pass an event name and their
 * arguments, in parameter order, to the inherited replayEvent. The selected state comes from
 * SparkToggleButtonBase. Each action's @UserData string is the same as the event name it replays,
 * and its caption keys carry the sparkToggleButton prefix.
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

@UserData(data="SparkToggleButton")
@UIObjectName(name="%sparkToggleButton.uiObjectName")
public class SparkToggleButton extends SparkToggleButtonBase {
		
		/**
		 * Passes the service, record index and path to SparkToggleButtonBase unchanged.
		 */
		public SparkToggleButton(FlexFTService service, int recordIndex, String path) {
		super(service, recordIndex, path);
		}
		
		/**
		 * One modifier parameter; codes 0 to 7 map to KeyModifier constants, with 7 meaning
		 * CtrlShiftAlt.
		 */
		@Parameters(ids={"keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"})
		@DialogCaption(text="%sparkToggleButton.dragCancel.DialogCaptionText")
		@InsertDialog(name="%sparkToggleButton.dragCancel.InsertDialogName",treeOrder=10)
		@TreeText(text="%sparkToggleButton.dragCancel.TreeTextText")
		@UserData(data="DragCancel")
		@TreeIcon(icon="icons/mouse.gif")
		public void dragCancel(KeyModifier keyModifier) throws AbstractScriptException {
			// Only the modifier is sent with this event.
			replayEvent("DragCancel", keyModifier);
		}

		/**
		 * The ids list action, draggedItem and the modifier in the same order as the method
		 * parameters.
		 */
		@Parameters(ids={"action","draggedItem","keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"})
		@DialogCaption(text="%sparkToggleButton.dragDrop.DialogCaptionText")
		@InsertDialog(name="%sparkToggleButton.dragDrop.InsertDialogName",treeOrder=10)
		@TreeText(text="%sparkToggleButton.dragDrop.TreeTextText")
		@UserData(data="DragDrop")
		@TreeIcon(icon="icons/mouse.gif")
		public void dragDrop(String action,String draggedItem,KeyModifier keyModifier) throws AbstractScriptException {
			// The arguments go to replayEvent in declaration order, after the DragDrop event name.
			replayEvent("DragDrop", action,draggedItem,keyModifier);
		}

		@Parameters(ids={"draggedItem","keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"})
		@DialogCaption(text="%sparkToggleButton.dragStart.DialogCaptionText")
		@InsertDialog(name="%sparkToggleButton.dragStart.InsertDialogName",treeOrder=10)
		@TreeText(text="%sparkToggleButton.dragStart.TreeTextText")
		@UserData(data="DragStart")
		@TreeIcon(icon="icons/mouse.gif")
		public void dragStart(String draggedItem,KeyModifier keyModifier) throws AbstractScriptException {
			// Sends the dragged item, then the modifier; no action is given when a drag starts.
			replayEvent("DragStart", draggedItem,keyModifier);
		}

		
		
	}
