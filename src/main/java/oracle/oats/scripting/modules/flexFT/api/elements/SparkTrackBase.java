/*
 * Drives a track-based range control from a test script. Each action sends a fixed event name and
 * its arguments to the inherited replayEvent, and getSlideDuration reads one property by name as a
 * Double. The annotations on each action give its dialog, tree text, icon and parameter ids, and
 * the ids follow the order of the method's arguments.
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

@UserData(data="SparkTrackBase")
@UIObjectName(name="%sparkTrackBase.uiObjectName")
public class SparkTrackBase extends SparkRange {
	/**
	 * Passes the service, record id and caption to SparkRange unchanged; no state is kept here.
	 */
	public SparkTrackBase(FlexFTService serv, int recid, String caption){
		super(serv, recid, caption);
	}

	@Parameters(ids={
		"value"
	})
	@DialogCaption(text="%sparkTrackBase.change.DialogCaptionText")	
	@InsertDialog(name="%sparkTrackBase.change.InsertDialogName", treeOrder=10)
	@TreeText(text="%sparkTrackBase.change.TreeTextText")	
	@UserData(data="Change")
	@TreeIcon(icon="icons/mouse.gif")
	public void change(Double value) throws AbstractScriptException{
		replayEvent("Change", value);
	}


	/**
	 * In the keyModifier codes Ctrl is 1, Shift 2 and Alt 4, and each combination is the sum of
	 * its parts, so CtrlShiftAlt is 1+2+4=7 and None is 0.
	 */
	@Parameters(ids={
		"keyCode",
		"keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"
	})
	@DialogCaption(text="%sparkTrackBase.type.DialogCaptionText")	
	@InsertDialog(name="%sparkTrackBase.type.InsertDialogName", treeOrder=10)
	@TreeText(text="%sparkTrackBase.type.TreeTextText")	
	@UserData(data="Type")
	@TreeIcon(icon="icons/keyboard.gif")
	public void type(String keyCode, KeyModifier keyModifier) throws AbstractScriptException{
		replayEvent("Type", keyCode, keyModifier);
	}



	public Double getSlideDuration() throws AbstractScriptException{
		return getPropertyDouble("slideDuration");
	}
	
}
