/*
 * Exposes a multi-line Flex text area to scripts. Three drag actions pass their event name and
 * arguments, in parameter order, to the inherited replayEvent. Five getters read named properties:
 * getProperty returns text values and getPropertyDouble returns numbers. No fields are kept here,
 * so every call goes through what SparkSkinnableTextBase receives at construction.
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

@UserData(data="SparkTextArea")
@UIObjectName(name="%sparkTextArea.uiObjectName")
public class SparkTextArea extends SparkSkinnableTextBase {
		
		/**
		 * Passes the service, record index and path straight to SparkSkinnableTextBase.
		 */
		public SparkTextArea(FlexFTService service, int recordIndex, String path) {
		super(service, recordIndex, path);
		}

		/**
		 * Only one parameter is declared; its codes 0 to 7 map to KeyModifier constants, for
		 * example 5 to CtrlAlt.
		 */
		@Parameters(ids={"keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"})
		@DialogCaption(text="%sparkTextArea.dragCancel.DialogCaptionText")
		@InsertDialog(name="%sparkTextArea.dragCancel.InsertDialogName",treeOrder=10)
		@TreeText(text="%sparkTextArea.dragCancel.TreeTextText")
		@UserData(data="DragCancel")
		@TreeIcon(icon="icons/mouse.gif")
		public void dragCancel(KeyModifier keyModifier) throws AbstractScriptException {
			// Only the modifier is sent with this event; no item or action goes with it.
			replayEvent("DragCancel", keyModifier);
		}

		/**
		 * The caption, dialog and tree keys all carry the sparkTextArea prefix, so this action is
		 * listed under the text area and not under other classes with a dragDrop of the same name.
		 */
		@Parameters(ids={"action","draggedItem","keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"})
		@DialogCaption(text="%sparkTextArea.dragDrop.DialogCaptionText")
		@InsertDialog(name="%sparkTextArea.dragDrop.InsertDialogName",treeOrder=10)
		@TreeText(text="%sparkTextArea.dragDrop.TreeTextText")
		@UserData(data="DragDrop")
		@TreeIcon(icon="icons/mouse.gif")
		public void dragDrop(String action,String draggedItem,KeyModifier keyModifier) throws AbstractScriptException {
			// action and draggedItem come before the modifier, the same order the ids give.
			replayEvent("DragDrop", action,draggedItem,keyModifier);
		}

		@Parameters(ids={"draggedItem","keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"})
		@DialogCaption(text="%sparkTextArea.dragStart.DialogCaptionText")
		@InsertDialog(name="%sparkTextArea.dragStart.InsertDialogName",treeOrder=10)
		@TreeText(text="%sparkTextArea.dragStart.TreeTextText")
		@UserData(data="DragStart")
		@TreeIcon(icon="icons/mouse.gif")
		public void dragStart(String draggedItem,KeyModifier keyModifier) throws AbstractScriptException {
			// The dragged item is sent as a String, followed by the modifier.
			replayEvent("DragStart", draggedItem,keyModifier);
		}

	    public Double getHeightInLines() throws AbstractScriptException {
			// heightInLines is read as a Double, while the scroll policies and symbolColor are
			// read as Strings.
			return getPropertyDouble("heightInLines");
		}

		
	    public String getHorizontalScrollPolicy() throws AbstractScriptException {
			return getProperty("horizontalScrollPolicy");
		}

		
	    public String getSymbolColor() throws AbstractScriptException {
			return getProperty("symbolColor");
		}

		
	    public String getVerticalScrollPolicy() throws AbstractScriptException {
			return getProperty("verticalScrollPolicy");
		}

		
	    public Double getWidthInChars() throws AbstractScriptException {
			// SparkTextInput also declares this getter; each class reads widthInChars through its
			// own call.
			return getPropertyDouble("widthInChars");
		}

		
		
	}
