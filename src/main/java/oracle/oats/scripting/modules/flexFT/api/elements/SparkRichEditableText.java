/*
 * Lets test scripts drive and inspect a rich editable Spark text control. The action methods hand
 * a fixed event name plus their own arguments to the inherited replayEvent. Each getter reads one
 * named property through an inherited reader chosen by its return type: getProperty for String,
 * and getPropertyDouble, getPropertyBool or getPropertyInt for the boxed types. No fields are
 * declared, so every call works only on what the constructor handed to SparkObject. The
 * annotations on each action only describe it (tree text, icon, insert dialog, caption, parameter
 * ids), while the method body does the replay.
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

/**
 * The class-level UserData value is a plain string and the UIObjectName is a %-prefixed key rather
 * than literal text; both come from annotation literals, so renaming the Java class leaves them
 * unchanged.
 */
@UserData(data = "SparkRichEditableText")
@UIObjectName(name = "%sparkRichEditableText.uiObjectName")
public class SparkRichEditableText extends SparkObject {

	/**
	 * Keeps no state of its own: the service, record id and qualified name all go to SparkObject,
	 * and this subclass only adds methods on top of it.
	 */
	public SparkRichEditableText(FlexFTService service, int recid, String qName) {
        super(service, recid, qName);
    }
	    
    /**
     * The keyModifier id lists codes 0 to 7, which act as bit flags: Ctrl is 1, Shift 2 and Alt 4,
     * and each combination is their sum, so CtrlAlt is 1+4=5 and CtrlShiftAlt is 1+2+4=7. The same
     * list is repeated word for word on every method here that takes a KeyModifier.
     */
    @UserData(data = "DragCancel")	
	@Parameters( ids = { "keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"	} )
    @TreeText( text = "%sparkRichEditableText.dragCancel.TreeTextText" )
    @TreeIcon( icon = "icons/mouse.gif" )
    @InsertDialog( name = "%sparkRichEditableText.dragCancel.InsertDialogName", treeOrder = 10 )
    @DialogCaption( text = "%sparkRichEditableText.dragCancel.DialogCaptionText" )
	public void dragCancel( KeyModifier keyModifier )	throws AbstractScriptException{

	    // The event string matches the method's UserData value, and arguments follow the order of
	    // the Parameters ids; nothing is checked or converted before the call.
	    replayEvent( "DragCancel", keyModifier );
	}
    /**
     * The three ids run action, draggedItem, keyModifier, which is the Java parameter order and
     * the order passed on below. Reordering the parameters without the ids would make the two
     * disagree silently, since both are plain strings.
     */
    @UserData(data = "DragDrop")	
	@Parameters( ids = { "action", "draggedItem", "keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"	} )
    @TreeText( text = "%sparkRichEditableText.dragDrop.TreeTextText" )
    @TreeIcon( icon = "icons/mouse.gif" )
    @InsertDialog( name = "%sparkRichEditableText.dragDrop.InsertDialogName", treeOrder = 10 )
    @DialogCaption( text = "%sparkRichEditableText.dragDrop.DialogCaptionText" )
	public void dragDrop( String action, String draggedItem, KeyModifier keyModifier )	throws AbstractScriptException{

	    // Both strings go through unchanged, so any format they need is decided past replayEvent,
	    // not here.
	    replayEvent( "DragDrop", action, draggedItem, keyModifier );
	}
    /**
     * Takes the same arguments as dragDrop minus action, so a drag is recorded as a start with the
     * item, then a drop or a cancel carrying its own modifier.
     */
    @UserData(data = "DragStart")	
	@Parameters( ids = { "draggedItem", "keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"	} )
    @TreeText( text = "%sparkRichEditableText.dragStart.TreeTextText" )
    @TreeIcon( icon = "icons/mouse.gif" )
    @InsertDialog( name = "%sparkRichEditableText.dragStart.InsertDialogName", treeOrder = 10 )
    @DialogCaption( text = "%sparkRichEditableText.dragStart.DialogCaptionText" )
	public void dragStart( String draggedItem, KeyModifier keyModifier )	throws AbstractScriptException{

	    // The dragged item is sent as given; nothing here ties it to the item later passed to
	    // dragDrop.
	    replayEvent( "DragStart", draggedItem, keyModifier );
	}
    /**
     * The only action here with no modifier argument; it carries just the text and uses the
     * keyboard icon like type.
     */
    @UserData(data = "Input")	
	@Parameters( ids = { "text"	} )
    @TreeText( text = "%sparkRichEditableText.input.TreeTextText" )
    @TreeIcon( icon = "icons/keyboard.gif" )
    @InsertDialog( name = "%sparkRichEditableText.input.InsertDialogName", treeOrder = 10 )
    @DialogCaption( text = "%sparkRichEditableText.input.DialogCaptionText" )
	public void input( String text )	throws AbstractScriptException{

	    // The text is forwarded whole, with no check against getMaxChars or getRestrict, so limits
	    // the control applies are not enforced on this side.
	    replayEvent( "Input", text );
	}
    /**
     * delta is a boxed Integer, so only whole steps can be expressed, while the scroll positions
     * read below come back as Double.
     */
    @UserData(data = "MouseScroll")	
	@Parameters( ids = { "delta"	} )
    @TreeText( text = "%sparkRichEditableText.mouseScroll.TreeTextText" )
    @TreeIcon( icon = "icons/mouse.gif" )
    @InsertDialog( name = "%sparkRichEditableText.mouseScroll.InsertDialogName", treeOrder = 10 )
    @DialogCaption( text = "%sparkRichEditableText.mouseScroll.DialogCaptionText" )
	public void mouseScroll( Integer delta )	throws AbstractScriptException{

	    // The value is forwarded with its sign intact; nothing here clamps or scales it.
	    replayEvent( "MouseScroll", delta );
	}
    /**
     * The two indexes are sent as given: nothing checks that beginIndex is not past endIndex or
     * that either lies inside the current text, so a pair such as 8 and 3 reaches replayEvent
     * unchanged.
     */
    @UserData(data = "SelectText")	
	@Parameters( ids = { "beginIndex", "endIndex"	} )
    @TreeText( text = "%sparkRichEditableText.selectText.TreeTextText" )
    @TreeIcon( icon = "icons/mouse.gif" )
    @InsertDialog( name = "%sparkRichEditableText.selectText.InsertDialogName", treeOrder = 10 )
    @DialogCaption( text = "%sparkRichEditableText.selectText.DialogCaptionText" )
	public void selectText( Integer beginIndex, Integer endIndex )	throws AbstractScriptException{

	    replayEvent( "SelectText", beginIndex, endIndex );
	}
    /**
     * keyCode is a String rather than a number and is paired with the same 0 to 7 modifier codes
     * as the drag actions; for example code 2 sends it with Shift held.
     */
    @UserData(data = "Type")	
	@Parameters( ids = { "keyCode", "keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"	} )
    @TreeText( text = "%sparkRichEditableText.type.TreeTextText" )
    @TreeIcon( icon = "icons/keyboard.gif" )
    @InsertDialog( name = "%sparkRichEditableText.type.InsertDialogName", treeOrder = 10 )
    @DialogCaption( text = "%sparkRichEditableText.type.DialogCaptionText" )
	public void type( String keyCode, KeyModifier keyModifier )	throws AbstractScriptException{

	    // Arguments follow the Parameters order, keyCode first and keyModifier second.
	    replayEvent( "Type", keyCode, keyModifier );
	}
	/**
	 * From here on each getter is one call whose string literal is the only link to the property,
	 * so a misspelled name still compiles and shows up only when the script runs.
	 */
	public String getAlignmentBaseline() throws AbstractScriptException {
        
        return getProperty( "alignmentBaseline" );
    }
	
	/**
	 * Values read as Double are boxed, so compare them with equals or after unboxing; == on two
	 * Double objects compares identity, not value.
	 */
	public Double getBackgroundAlpha() throws AbstractScriptException {
        
        return getPropertyDouble( "backgroundAlpha" );
    }
	
	/**
	 * backgroundColor and color come back as Strings, while the selection colors below use
	 * getPropertyInt, so color values here reach the caller in two different Java types.
	 */
	public String getBackgroundColor() throws AbstractScriptException {
        
        return getProperty( "backgroundColor" );
    }
	
	public Double getBaselinePosition() throws AbstractScriptException {
        
        return getPropertyDouble( "baselinePosition" );
    }
	
	public String getBlockProgression() throws AbstractScriptException {
        
        return getProperty( "blockProgression" );
    }
	
	public String getBreakOpportunity() throws AbstractScriptException {
        
        return getProperty( "breakOpportunity" );
    }
	
	public String getCffHinting() throws AbstractScriptException {
        
        return getProperty( "cffHinting" );
    }
	
	/**
	 * The Boolean is boxed, so assigning it to a primitive boolean throws NullPointerException if
	 * the reader ever returns null.
	 */
	public Boolean getClipAndEnableScrolling() throws AbstractScriptException {
        
        return getPropertyBool( "clipAndEnableScrolling" );
    }
	
	public String getColor() throws AbstractScriptException {
        
        return getProperty( "color" );
    }
	
	public Double getColumnGap() throws AbstractScriptException {
        
        return getPropertyDouble( "columnGap" );
    }
	
	public Double getContentHeight() throws AbstractScriptException {
        
        return getPropertyDouble( "contentHeight" );
    }
	
	public Double getContentWidth() throws AbstractScriptException {
        
        return getPropertyDouble( "contentWidth" );
    }
	
	public String getDigitCase() throws AbstractScriptException {
        
        return getProperty( "digitCase" );
    }
	
	public String getDigitWidth() throws AbstractScriptException {
        
        return getProperty( "digitWidth" );
    }
	
	public String getDirection() throws AbstractScriptException {
        
        return getProperty( "direction" );
    }
	
	public Boolean getDisplayAsPassword() throws AbstractScriptException {
        
        return getPropertyBool( "displayAsPassword" );
    }
	
	public String getDominantBaseline() throws AbstractScriptException {
        
        return getProperty( "dominantBaseline" );
    }
	
	public Boolean getEditable() throws AbstractScriptException {
        
        return getPropertyBool( "editable" );
    }
	
	public Boolean getEnableIME() throws AbstractScriptException {
        
        return getPropertyBool( "enableIME" );
    }
	
	/**
	 * Read with getPropertyInt, so this color is an Integer, unlike getColor and
	 * getBackgroundColor.
	 */
	public Integer getFocusedTextSelectionColor() throws AbstractScriptException {
        
        return getPropertyInt( "focusedTextSelectionColor" );
    }
	
	public String getFontFamily() throws AbstractScriptException {
        
        return getProperty( "fontFamily" );
    }
	
	public String getFontLookup() throws AbstractScriptException {
        
        return getProperty( "fontLookup" );
    }
	
	public Double getFontSize() throws AbstractScriptException {
        
        return getPropertyDouble( "fontSize" );
    }
	
	public String getFontStyle() throws AbstractScriptException {
        
        return getProperty( "fontStyle" );
    }
	
	public String getFontWeight() throws AbstractScriptException {
        
        return getProperty( "fontWeight" );
    }
	
	public Double getHeightInLines() throws AbstractScriptException {
        
        return getPropertyDouble( "heightInLines" );
    }
	
	public Double getHorizontalScrollPosition() throws AbstractScriptException {
        
        return getPropertyDouble( "horizontalScrollPosition" );
    }
	
	public String getImeMode() throws AbstractScriptException {
        
        return getProperty( "imeMode" );
    }
	
	public Integer getInactiveTextSelectionColor() throws AbstractScriptException {
        
        return getPropertyInt( "inactiveTextSelectionColor" );
    }
	
	public String getJustificationRule() throws AbstractScriptException {
        
        return getProperty( "justificationRule" );
    }
	
	public String getJustificationStyle() throws AbstractScriptException {
        
        return getProperty( "justificationStyle" );
    }
	
	public String getKerning() throws AbstractScriptException {
        
        return getProperty( "kerning" );
    }
	
	public String getLeadingModel() throws AbstractScriptException {
        
        return getProperty( "leadingModel" );
    }
	
	public String getLigatureLevel() throws AbstractScriptException {
        
        return getProperty( "ligatureLevel" );
    }
	
	public String getLineBreak() throws AbstractScriptException {
        
        return getProperty( "lineBreak" );
    }
	
	public Boolean getLineThrough() throws AbstractScriptException {
        
        return getPropertyBool( "lineThrough" );
    }
	
	public String getLocale() throws AbstractScriptException {
        
        return getProperty( "locale" );
    }
	
	/**
	 * maxChars is read as an Integer; input does not consult it before replaying.
	 */
	public Integer getMaxChars() throws AbstractScriptException {
        
        return getPropertyInt( "maxChars" );
    }
	
	public Boolean getMultiline() throws AbstractScriptException {
        
        return getPropertyBool( "multiline" );
    }
	
	public Double getPaddingBottom() throws AbstractScriptException {
        
        return getPropertyDouble( "paddingBottom" );
    }
	
	public Double getPaddingLeft() throws AbstractScriptException {
        
        return getPropertyDouble( "paddingLeft" );
    }
	
	public Double getPaddingRight() throws AbstractScriptException {
        
        return getPropertyDouble( "paddingRight" );
    }
	
	public Double getPaddingTop() throws AbstractScriptException {
        
        return getPropertyDouble( "paddingTop" );
    }
	
	public Double getParagraphEndIndent() throws AbstractScriptException {
        
        return getPropertyDouble( "paragraphEndIndent" );
    }
	
	public Double getParagraphSpaceAfter() throws AbstractScriptException {
        
        return getPropertyDouble( "paragraphSpaceAfter" );
    }
	
	public Double getParagraphSpaceBefore() throws AbstractScriptException {
        
        return getPropertyDouble( "paragraphSpaceBefore" );
    }
	
	public Double getParagraphStartIndent() throws AbstractScriptException {
        
        return getPropertyDouble( "paragraphStartIndent" );
    }
	
	public String getRenderingMode() throws AbstractScriptException {
        
        return getProperty( "renderingMode" );
    }
	
	public String getRestrict() throws AbstractScriptException {
        
        return getProperty( "restrict" );
    }
	
	public Boolean getSelectable() throws AbstractScriptException {
        
        return getPropertyBool( "selectable" );
    }
	
	/**
	 * Active and anchor positions are fetched in two separate calls, so they are not one snapshot;
	 * if the selection changes between the calls, the pair read back can disagree.
	 */
	public Integer getSelectionActivePosition() throws AbstractScriptException {
        
        return getPropertyInt( "selectionActivePosition" );
    }
	
	public Integer getSelectionAnchorPosition() throws AbstractScriptException {
        
        return getPropertyInt( "selectionAnchorPosition" );
    }
	
	public String getSelectionHighlighting() throws AbstractScriptException {
        
        return getProperty( "selectionHighlighting" );
    }
	
	public String getTabStops() throws AbstractScriptException {
        
        return getProperty( "tabStops" );
    }
	
	/**
	 * Returns the whole text as one String read at call time; read it after input or type to see
	 * their effect, since those methods return nothing.
	 */
	public String getText() throws AbstractScriptException {
        
        return getProperty( "text" );
    }
	
	public String getTextAlign() throws AbstractScriptException {
        
        return getProperty( "textAlign" );
    }
	
	public String getTextAlignLast() throws AbstractScriptException {
        
        return getProperty( "textAlignLast" );
    }
	
	public Double getTextAlpha() throws AbstractScriptException {
        
        return getPropertyDouble( "textAlpha" );
    }
	
	public Double getTextIndent() throws AbstractScriptException {
        
        return getPropertyDouble( "textIndent" );
    }
	
	public String getTextJustify() throws AbstractScriptException {
        
        return getProperty( "textJustify" );
    }
	
	public String getTextRotation() throws AbstractScriptException {
        
        return getProperty( "textRotation" );
    }
	
	public String getTypographicCase() throws AbstractScriptException {
        
        return getProperty( "typographicCase" );
    }
	
	/**
	 * The third selection color, read as an Integer like the focused and inactive ones above.
	 */
	public Integer getUnfocusedTextSelectionColor() throws AbstractScriptException {
        
        return getPropertyInt( "unfocusedTextSelectionColor" );
    }
	
	public String getVerticalAlign() throws AbstractScriptException {
        
        return getProperty( "verticalAlign" );
    }
	
	/**
	 * Read as Double, like the horizontal position, even though mouseScroll takes an Integer
	 * delta.
	 */
	public Double getVerticalScrollPosition() throws AbstractScriptException {
        
        return getPropertyDouble( "verticalScrollPosition" );
    }
	
	public String getWhiteSpaceCollapse() throws AbstractScriptException {
        
        return getProperty( "whiteSpaceCollapse" );
    }
	
	/**
	 * widthInChars comes back as a Double, so fractional character counts are kept.
	 */
	public Double getWidthInChars() throws AbstractScriptException {
        
        return getPropertyDouble( "widthInChars" );
    }

}
