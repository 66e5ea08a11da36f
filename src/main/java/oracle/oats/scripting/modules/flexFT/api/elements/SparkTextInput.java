/*
 * Exposes a single-line Flex text input to scripts. The three drag actions pass an event name and
 * their arguments, in parameter order, to the inherited replayEvent. The @UserData value on each
 * action is the same string as the event it replays. One getter reads widthInChars as a Double. No
 * state is held here; everything runs through what SparkSkinnableTextBase receives at
 * construction.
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

@UserData(data="SparkTextInput")
@UIObjectName(name="%sparkTextInput.uiObjectName")
public class SparkTextInput extends SparkSkinnableTextBase {
		
		/**
		 * Passes the service, record index and path to SparkSkinnableTextBase unchanged.
		 */
		public SparkTextInput(FlexFTService service, int recordIndex, String path) {
		super(service, recordIndex, path);
		}

		/**
		 * Modifier codes 0 to 7 map to KeyModifier constants; for example, 2 is Shift.
		 */
		@Parameters(ids={"keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"})
		@DialogCaption(text="%sparkTextInput.dragCancel.DialogCaptionText")
		@InsertDialog(name="%sparkTextInput.dragCancel.InsertDialogName",treeOrder=10)
		@TreeText(text="%sparkTextInput.dragCancel.TreeTextText")
		@UserData(data="DragCancel")
		@TreeIcon(icon="icons/mouse.gif")
		public void dragCancel(KeyModifier keyModifier) throws AbstractScriptException {
			// Only the modifier goes with the DragCancel event.
			replayEvent("DragCancel", keyModifier);
		}

		/**
		 * The keys carry the sparkTextInput prefix, so this dialog entry is separate from the text
		 * area's dragDrop.
		 */
		@Parameters(ids={"action","draggedItem","keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"})
		@DialogCaption(text="%sparkTextInput.dragDrop.DialogCaptionText")
		@InsertDialog(name="%sparkTextInput.dragDrop.InsertDialogName",treeOrder=10)
		@TreeText(text="%sparkTextInput.dragDrop.TreeTextText")
		@UserData(data="DragDrop")
		@TreeIcon(icon="icons/mouse.gif")
		public void dragDrop(String action,String draggedItem,KeyModifier keyModifier) throws AbstractScriptException {
			// action, draggedItem, then the modifier, in the order the ids give.
			replayEvent("DragDrop", action,draggedItem,keyModifier);
		}

		@Parameters(ids={"draggedItem","keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"})
		@DialogCaption(text="%sparkTextInput.dragStart.DialogCaptionText")
		@InsertDialog(name="%sparkTextInput.dragStart.InsertDialogName",treeOrder=10)
		@TreeText(text="%sparkTextInput.dragStart.TreeTextText")
		@UserData(data="DragStart")
		@TreeIcon(icon="icons/mouse.gif")
		public void dragStart(String draggedItem,KeyModifier keyModifier) throws AbstractScriptException {
			// The dragged item is sent before the modifier.
			replayEvent("DragStart", draggedItem,keyModifier);
		}

	    public Double getWidthInChars() throws AbstractScriptException {
			// Read as a Double through the inherited typed reader, using the exact property name
			// widthInChars.
			return getPropertyDouble("widthInChars");
		}

		
		
	}
