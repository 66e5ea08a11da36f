/*
 * Represents an alert dialog as a Panel subtype. It adds one keyboard action, type, which replays
 * a "Type" event through the inherited replayEvent. It also adds read-only getters that each fetch
 * one named property: the message text, the button labels and the default button flag. It keeps no
 * state of its own, and the constructor hands service, record id and path straight to Panel.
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

@UserData(data = "FlexAlert")
@UIObjectName(name = "%alert.uiObjectName")
public class Alert extends Panel {

	public Alert(FlexFTService service, int recid, String path) {
		super(service, recid, path);
	}

	/**
	 * The keyModifier choices number Ctrl as 1, Shift as 2 and Alt as 4, and combinations add up:
	 * CtrlAlt is 1+4=5 and CtrlShiftAlt is 7.
	 */
	@Parameters(ids={"keyCode", "keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"})
	@DialogCaption(text = "%alert.type.DialogCaptionText")
	@InsertDialog(name = "%alert.type.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%alert.type.TreeTextText")
	@UserData(data = "Type")
	@TreeIcon(icon = "icons/keyboard.gif")
	public void type(String keyCode, KeyModifier keyModifier) throws AbstractScriptException {
		// The event name "Type" matches this method's UserData label, and keyCode and keyModifier
		// go through unchanged.
		replayEvent("Type", keyCode, keyModifier);
	}

	public String getText() throws AbstractScriptException {
		return getProperty("text");
	}

	public String getCancelLabel() throws AbstractScriptException {
		return getProperty("cancelLabel");
	}

	public Double getDefaultButtonFlag() throws AbstractScriptException {
		return getPropertyDouble("defaultButtonFlag");
	}

	public String getNoLabel() throws AbstractScriptException {
		return getProperty("noLabel");
	}

	public String getOkLabel() throws AbstractScriptException {
		return getProperty("okLabel");
	}

	public String getYesLabel() throws AbstractScriptException {
		return getProperty("yesLabel");
	}
}
