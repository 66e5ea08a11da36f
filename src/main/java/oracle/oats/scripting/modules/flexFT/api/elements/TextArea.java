/*
 * Exposes a multi-line text control to test scripts on top of ScrollBase. Six actions each send an
 * event name and their arguments through the inherited replayEvent, and the getters read text,
 * selection and styling properties by name. input and inputPassword both replay the Input event
 * with the given text and differ only in their annotations, so the event sent is the same either
 * way. The scroll action's ids list enum codes for direction and detail, and each action's ids
 * follow the order of its arguments.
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

@UserData(data="FlexTextArea")
@UIObjectName(name="%textarea.uiObjectName")
public class TextArea extends ScrollBase {
	/**
	 * Passes the service, record id and caption to ScrollBase unchanged.
	 */
	public TextArea(FlexFTService serv, int recid, String caption){
		super(serv, recid, caption);
	}

	/**
	 * The UserData lists only "Input"; the "InputPassword" name is tied to inputPassword.
	 */
	@Parameters(ids={
		"text"
	})
	@DialogCaption(text="%textarea.input.DialogCaptionText")	
	@InsertDialog(name="%textarea.input.InsertDialogName", treeOrder=10)
	@TreeText(text="%textarea.input.TreeTextText")	
	@UserData(data="Input")
	@TreeIcon(icon="icons/keyboard.gif")
	public void input(String text) throws AbstractScriptException{
		replayEvent("Input", text);
	}


	/**
	 * The single id passwordText stands for the argument named text. The event sent is Input, not
	 * InputPassword.
	 */
	@Parameters(ids={
		"passwordText"
	})
	@DialogCaption(text="%textarea.inputPassword.DialogCaptionText")	
	@InsertDialog(name="%textarea.inputPassword.InsertDialogName", treeOrder=10)
	@TreeText(text="%textarea.inputPassword.TreeTextText")	
	@UserData(data="InputPassword")
	@TreeIcon(icon="icons/keyboard.gif")
	public void inputPassword(String text) throws AbstractScriptException{
		replayEvent("Input", text);
	}


	/**
	 * The ids scrollDirection and scrollDetail stand for the arguments direction and detail, in
	 * that order. Direction codes are 1 and 2, and detail codes run from 1 to 14, for example 8 is
	 * lineDown and 13 is thumbTrack.
	 */
	@Parameters(ids={
		"position",
		"scrollDirection:1=ScrollDirection.horizontal,2=ScrollDirection.vertical",
		"scrollDetail:1=ScrollDetail.atLeft,2=ScrollDetail.atTop,3=ScrollDetail.atRight,4=ScrollDetail.atBottom,5=ScrollDetail.lineLeft,6=ScrollDetail.lineUp,7=ScrollDetail.lineRight,8=ScrollDetail.lineDown,9=ScrollDetail.pageLeft,10=ScrollDetail.pageUp,11=ScrollDetail.pageRight,12=ScrollDetail.pageDown,13=ScrollDetail.thumbTrack,14=ScrollDetail.thumbPosition"
	})
	@DialogCaption(text="%textarea.scroll.DialogCaptionText")	
	@InsertDialog(name="%textarea.scroll.InsertDialogName", treeOrder=10)
	@TreeText(text="%textarea.scroll.TreeTextText")	
	@UserData(data="Scroll")
	@TreeIcon(icon="icons/mouse.gif")
	public void scroll(Integer position, ScrollDirection direction, ScrollDetail detail) throws AbstractScriptException{
		replayEvent("Scroll", position, direction, detail);
	}


	/**
	 * beginIndex and endIndex go to replayEvent as given, in that order. This method does not
	 * reorder or bound them, so a selection from 5 to 2 is sent as 5, 2.
	 */
	@Parameters(ids={
		"beginIndex",
		"endIndex"
	})
	@DialogCaption(text="%textarea.selectText.DialogCaptionText")	
	@InsertDialog(name="%textarea.selectText.InsertDialogName", treeOrder=10)
	@TreeText(text="%textarea.selectText.TreeTextText")	
	@UserData(data="SelectText")
	@TreeIcon(icon="icons/mouse.gif")
	public void selectText(Integer beginIndex, Integer endIndex) throws AbstractScriptException{
		replayEvent("SelectText", beginIndex, endIndex);
	}


	/**
	 * keyModifier codes combine Ctrl 1, Shift 2 and Alt 4 by addition, so CtrlAlt is 1+4=5.
	 */
	@Parameters(ids={
		"keyCode",
		"keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"
	})
	@DialogCaption(text="%textarea.type.DialogCaptionText")	
	@InsertDialog(name="%textarea.type.InsertDialogName", treeOrder=10)
	@TreeText(text="%textarea.type.TreeTextText")	
	@UserData(data="Type")
	@TreeIcon(icon="icons/keyboard.gif")
	public void type(String keyCode, KeyModifier keyModifier) throws AbstractScriptException{
		replayEvent("Type", keyCode, keyModifier);
	}



	public Boolean getEditable() throws AbstractScriptException{
		return getPropertyBool("editable");
	}
	
	public Boolean getDisplayAsPassword() throws AbstractScriptException{
		return getPropertyBool("displayAsPassword");
	}
	
	public String getText() throws AbstractScriptException{
		return getProperty("text");
	}
	
	/**
	 * color is read with getPropertyInt and returned as an Integer, unlike disabledColor below,
	 * which is returned as text.
	 */
	public Integer getColor() throws AbstractScriptException{
		return getPropertyInt("color");
	}
	
	public String getHorizontalScrollPolicy() throws AbstractScriptException{
		return getProperty("horizontalScrollPolicy");
	}
	
	public String getHtmlText() throws AbstractScriptException{
		return getProperty("htmlText");
	}
	
	/**
	 * length and maxChars come back as Doubles, so a count such as 40 arrives as 40.0 and must be
	 * narrowed by the caller where an integer is needed.
	 */
	public Double getLength() throws AbstractScriptException{
		return getPropertyDouble("length");
	}
	
	public Double getMaxChars() throws AbstractScriptException{
		return getPropertyDouble("maxChars");
	}
	
	public String getRestrict() throws AbstractScriptException{
		return getProperty("restrict");
	}
	
	/**
	 * selection is returned as the raw String the accessor gives; this class does not split it
	 * into indices.
	 */
	public String getSelection() throws AbstractScriptException{
		return getProperty("selection");
	}
	
	public Boolean getWordWrap() throws AbstractScriptException{
		return getPropertyBool("wordWrap");
	}
	
	public String getDisabledColor() throws AbstractScriptException{
		return getProperty("disabledColor");
	}
	
	public String getFontFamily() throws AbstractScriptException{
		return getProperty("fontFamily");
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
	
}
