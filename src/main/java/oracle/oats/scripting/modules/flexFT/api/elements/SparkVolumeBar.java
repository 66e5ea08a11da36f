/*
 * Adds volume-bar actions and readings on top of SparkSlider. Mouse scroll, mute change and
 * opening the drop-down are each sent as a named event through the inherited replayEvent, and four
 * getters read properties by name as Booleans or Doubles. No state is kept here; every call goes
 * through the service passed to the constructor.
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

@UserData(data="SparkVolumeBar")
@UIObjectName(name="%sparkVolumeBar.uiObjectName")
public class SparkVolumeBar extends SparkSlider {
	public SparkVolumeBar(FlexFTService serv, int recid, String caption){
		super(serv, recid, caption);
	}

	/**
	 * delta is an Integer that reaches replayEvent as given, so its sign and size are forwarded
	 * unchanged.
	 */
	@Parameters(ids={
		"delta"
	})
	@DialogCaption(text="%sparkVolumeBar.mouseScroll.DialogCaptionText")	
	@InsertDialog(name="%sparkVolumeBar.mouseScroll.InsertDialogName", treeOrder=10)
	@TreeText(text="%sparkVolumeBar.mouseScroll.TreeTextText")	
	@UserData(data="MouseScroll")
	@TreeIcon(icon="icons/mouse.gif")
	public void mouseScroll(Integer delta) throws AbstractScriptException{
		replayEvent("MouseScroll", delta);
	}


	/**
	 * The ids list is empty because muteChange takes no arguments, so the event name is the only
	 * thing replayed.
	 */
	@Parameters(ids={
	})
	@DialogCaption(text="%sparkVolumeBar.muteChange.DialogCaptionText")	
	@InsertDialog(name="%sparkVolumeBar.muteChange.InsertDialogName", treeOrder=10)
	@TreeText(text="%sparkVolumeBar.muteChange.TreeTextText")	
	@UserData(data="MuteChange")
	@TreeIcon(icon="icons/mouse.gif")
	public void muteChange() throws AbstractScriptException{
		replayEvent("MuteChange");
	}


	/**
	 * triggerEvent codes start at 1: Mouse is 1 and Keyboard is 2. Unlike the key modifiers, there
	 * is no code 0.
	 */
	@Parameters(ids={
		"triggerEvent:1=TriggerEvent.Mouse,2=TriggerEvent.Keyboard"
	})
	@DialogCaption(text="%sparkVolumeBar.open.DialogCaptionText")	
	@InsertDialog(name="%sparkVolumeBar.open.InsertDialogName", treeOrder=10)
	@TreeText(text="%sparkVolumeBar.open.TreeTextText")	
	@UserData(data="Open")
	@TreeIcon(icon="icons/mouse.gif")
	public void open(TriggerEvent triggerEvent) throws AbstractScriptException{
		replayEvent("Open", triggerEvent);
	}



	public Double getBaselinePosition() throws AbstractScriptException{
		return getPropertyDouble("baselinePosition");
	}
	
	public Boolean getIsDropDownOpen() throws AbstractScriptException{
		return getPropertyBool("isDropDownOpen");
	}
	
	public Boolean getMuted() throws AbstractScriptException{
		return getPropertyBool("muted");
	}
	
	/**
	 * rollOverOpenDelay is a Double like baselinePosition, and both are read through
	 * getPropertyDouble.
	 */
	public Double getRollOverOpenDelay() throws AbstractScriptException{
		return getPropertyDouble("rollOverOpenDelay");
	}
	
}
