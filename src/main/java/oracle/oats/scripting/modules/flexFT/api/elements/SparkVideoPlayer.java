/*
 * Exposes a video player control to test scripts: three drag actions send fixed event names
 * through the inherited replayEvent, and every other method reads one player property by name.
 * Each getter's accessor matches its return type: getProperty for text, getPropertyBool for flags
 * and getPropertyDouble for numbers, so changing a return type means changing the accessor with
 * it. No state is held here; each call goes through the service given at construction. Each
 * action's annotation lists its parameter ids in the order of the method's arguments, and that is
 * also the order passed to replayEvent.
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

@UserData(data="SparkVideoPlayer")
@UIObjectName(name="%sparkVideoPlayer.uiObjectName")
public class SparkVideoPlayer extends SparkObject {
	/**
	 * Hands the service, record id and caption to SparkObject unchanged.
	 */
	public SparkVideoPlayer(FlexFTService serv, int recid, String caption){
		super(serv, recid, caption);
	}

	/**
	 * dragCancel takes only a modifier. Its one id lists codes 0 to 7: None is 0, Ctrl 1, Shift 2
	 * and Alt 4, and each combination is the sum of its parts, for example ShiftAlt is 2+4=6.
	 */
	@Parameters(ids={
		"keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"
	})
	@DialogCaption(text="%sparkVideoPlayer.dragCancel.DialogCaptionText")	
	@InsertDialog(name="%sparkVideoPlayer.dragCancel.InsertDialogName", treeOrder=10)
	@TreeText(text="%sparkVideoPlayer.dragCancel.TreeTextText")	
	@UserData(data="DragCancel")
	@TreeIcon(icon="icons/mouse.gif")
	public void dragCancel(KeyModifier keyModifier) throws AbstractScriptException{
		replayEvent("DragCancel", keyModifier);
	}


	/**
	 * The ids action, draggedItem and keyModifier match the three arguments one for one.
	 * replayEvent gets them in that same order after the name DragDrop, so the id list and the
	 * argument list must stay in step.
	 */
	@Parameters(ids={
		"action",
		"draggedItem",
		"keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"
	})
	@DialogCaption(text="%sparkVideoPlayer.dragDrop.DialogCaptionText")	
	@InsertDialog(name="%sparkVideoPlayer.dragDrop.InsertDialogName", treeOrder=10)
	@TreeText(text="%sparkVideoPlayer.dragDrop.TreeTextText")	
	@UserData(data="DragDrop")
	@TreeIcon(icon="icons/mouse.gif")
	public void dragDrop(String action, String draggedItem, KeyModifier keyModifier) throws AbstractScriptException{
		replayEvent("DragDrop", action, draggedItem, keyModifier);
	}


	/**
	 * dragStart names the dragged item but takes no action string, unlike dragDrop. The same 0 to
	 * 7 modifier codes apply.
	 */
	@Parameters(ids={
		"draggedItem",
		"keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"
	})
	@DialogCaption(text="%sparkVideoPlayer.dragStart.DialogCaptionText")	
	@InsertDialog(name="%sparkVideoPlayer.dragStart.InsertDialogName", treeOrder=10)
	@TreeText(text="%sparkVideoPlayer.dragStart.TreeTextText")	
	@UserData(data="DragStart")
	@TreeIcon(icon="icons/mouse.gif")
	public void dragStart(String draggedItem, KeyModifier keyModifier) throws AbstractScriptException{
		replayEvent("DragStart", draggedItem, keyModifier);
	}



	/**
	 * From here on each getter takes no arguments and returns what the accessor yields for the
	 * quoted property name. That string is the only link to the player property, so it must be
	 * spelled exactly, as in fullScreenHideControlsDelay.
	 */
	public String getAlignmentBaseline() throws AbstractScriptException{
		return getProperty("alignmentBaseline");
	}
	
	public Boolean getAutoPlay() throws AbstractScriptException{
		return getPropertyBool("autoPlay");
	}
	
	public Boolean getAutoRewind() throws AbstractScriptException{
		return getPropertyBool("autoRewind");
	}
	
	public String getCffHinting() throws AbstractScriptException{
		return getProperty("cffHinting");
	}
	
	public String getColor() throws AbstractScriptException{
		return getProperty("color");
	}
	
	public String getDigitCase() throws AbstractScriptException{
		return getProperty("digitCase");
	}
	
	public String getDigitWidth() throws AbstractScriptException{
		return getProperty("digitWidth");
	}
	
	public String getDirection() throws AbstractScriptException{
		return getProperty("direction");
	}
	
	public String getDominantBaseline() throws AbstractScriptException{
		return getProperty("dominantBaseline");
	}
	
	public String getFontFamily() throws AbstractScriptException{
		return getProperty("fontFamily");
	}
	
	public String getFontLookup() throws AbstractScriptException{
		return getProperty("fontLookup");
	}
	
	public Double getFontSize() throws AbstractScriptException{
		return getPropertyDouble("fontSize");
	}
	
	public String getFontStyle() throws AbstractScriptException{
		return getProperty("fontStyle");
	}
	
	public String getFontWeight() throws AbstractScriptException{
		return getProperty("fontWeight");
	}
	
	/**
	 * Read as a Double like the other numeric values here, so a whole-number delay such as 3 comes
	 * back as 3.0.
	 */
	public Double getFullScreenHideControlsDelay() throws AbstractScriptException{
		return getPropertyDouble("fullScreenHideControlsDelay");
	}
	
	public String getJustificationRule() throws AbstractScriptException{
		return getProperty("justificationRule");
	}
	
	public String getJustificationStyle() throws AbstractScriptException{
		return getProperty("justificationStyle");
	}
	
	public String getKerning() throws AbstractScriptException{
		return getProperty("kerning");
	}
	
	public String getLigatureLevel() throws AbstractScriptException{
		return getProperty("ligatureLevel");
	}
	
	public Boolean getLineThrough() throws AbstractScriptException{
		return getPropertyBool("lineThrough");
	}
	
	public String getLocale() throws AbstractScriptException{
		return getProperty("locale");
	}
	
	public Boolean getLoop() throws AbstractScriptException{
		return getPropertyBool("loop");
	}
	
	public Boolean getMaintainAspectRatio() throws AbstractScriptException{
		return getPropertyBool("maintainAspectRatio");
	}
	
	public Boolean getMuted() throws AbstractScriptException{
		return getPropertyBool("muted");
	}
	
	public Boolean getPlayWhenHidden() throws AbstractScriptException{
		return getPropertyBool("playWhenHidden");
	}
	
	/**
	 * playheadTime and totalTime are both Doubles, so a script can compare them directly. For
	 * example, 12.5 against 60.0 puts the playhead 12.5/60.0 through, about 21 percent.
	 */
	public Double getPlayheadTime() throws AbstractScriptException{
		return getPropertyDouble("playheadTime");
	}
	
	public Boolean getPlaying() throws AbstractScriptException{
		return getPropertyBool("playing");
	}
	
	public String getRenderingMode() throws AbstractScriptException{
		return getProperty("renderingMode");
	}
	
	public String getSymbolColor() throws AbstractScriptException{
		return getProperty("symbolColor");
	}
	
	public String getTextAlign() throws AbstractScriptException{
		return getProperty("textAlign");
	}
	
	public String getTextAlignLast() throws AbstractScriptException{
		return getProperty("textAlignLast");
	}
	
	public Double getTextAlpha() throws AbstractScriptException{
		return getPropertyDouble("textAlpha");
	}
	
	public String getTextDecoration() throws AbstractScriptException{
		return getProperty("textDecoration");
	}
	
	public String getTextJustify() throws AbstractScriptException{
		return getProperty("textJustify");
	}
	
	public Double getTotalTime() throws AbstractScriptException{
		return getPropertyDouble("totalTime");
	}
	
	public String getTypographicCase() throws AbstractScriptException{
		return getProperty("typographicCase");
	}
	
	/**
	 * volume also comes back as a Double. The muted flag is read separately by getMuted and is not
	 * derived from volume.
	 */
	public Double getVolume() throws AbstractScriptException{
		return getPropertyDouble("volume");
	}
	
}
