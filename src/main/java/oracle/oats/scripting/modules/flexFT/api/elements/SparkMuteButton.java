/*
 * Extends the Spark button element with drag actions, a mute toggle, and readers for the muted and
 * volume properties. Each action passes its event name, equal to its UserData value, and its
 * arguments in Parameters order to replayEvent. The getters read named properties through typed
 * helpers. No state is kept beyond what the constructor passes to SparkButton.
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

@UserData(data = "SparkMuteButton")
@UIObjectName(name = "%sparkMuteButton.uiObjectName")
public class SparkMuteButton extends SparkButton {
	public SparkMuteButton(FlexFTService service, int recid, java.lang.String formalName) {
		super(service, recid, formalName);
	}

	/**
	 * Cancelling a drag sends only the key modifier, coded from 0 for none up to 7 for Ctrl, Shift
	 * and Alt together, as the ids string lists.
	 */
	@Parameters(ids = { "keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt" })
	@DialogCaption(text = "%sparkMuteButton.dragCancel.DialogCaptionText")
	@InsertDialog(name = "%sparkMuteButton.dragCancel.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%sparkMuteButton.dragCancel.TreeTextText")
	@UserData(data = "DragCancel")
	@TreeIcon(icon = "icons/mouse.gif")
	public void dragCancel(KeyModifier keyModifier) throws AbstractScriptException {
		replayEvent("DragCancel", keyModifier);
	}

	@Parameters(ids = { "action", "draggedItem", "keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt" })
	@DialogCaption(text = "%sparkMuteButton.dragDrop.DialogCaptionText")
	@InsertDialog(name = "%sparkMuteButton.dragDrop.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%sparkMuteButton.dragDrop.TreeTextText")
	@UserData(data = "DragDrop")
	@TreeIcon(icon = "icons/mouse.gif")
	public void dragDrop(String action, String draggedItem, KeyModifier keyModifier) throws AbstractScriptException {
		// action and draggedItem go first as plain strings, in that order, followed by the
		// modifier. dragStart below takes the same item string but no action.
		replayEvent("DragDrop", action, draggedItem, keyModifier);
	}

	@Parameters(ids = { "draggedItem", "keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt" })
	@DialogCaption(text = "%sparkMuteButton.dragStart.DialogCaptionText")
	@InsertDialog(name = "%sparkMuteButton.dragStart.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%sparkMuteButton.dragStart.TreeTextText")
	@UserData(data = "DragStart")
	@TreeIcon(icon = "icons/mouse.gif")
	public void dragStart(String draggedItem, KeyModifier keyModifier) throws AbstractScriptException {
		replayEvent("DragStart", draggedItem, keyModifier);
	}

	/**
	 * The empty ids array matches a method with no arguments, so the recorded step has no
	 * parameters to fill in.
	 */
	@Parameters(ids = {})
	@DialogCaption(text = "%sparkMuteButton.muteChange.DialogCaptionText")
	@InsertDialog(name = "%sparkMuteButton.muteChange.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%sparkMuteButton.muteChange.TreeTextText")
	@UserData(data = "MuteChange")
	@TreeIcon(icon = "icons/mouse.gif")
	public void muteChange() throws AbstractScriptException {
		// Only the event name is sent, with no target state; getMuted can be read afterwards to
		// see the result.
		replayEvent("MuteChange");
	}

	public Boolean getMuted() throws AbstractScriptException {
		return this.getPropertyBool("muted");
	}

	/**
	 * volume is read as a Double, while muted above is read as a Boolean.
	 */
	public Double getVolume() throws AbstractScriptException {
		return this.getPropertyDouble("volume");
	}
}
