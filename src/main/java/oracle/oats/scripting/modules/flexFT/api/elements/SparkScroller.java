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
 * The uiObjectName key is resolved from a resource bundle, so renaming the key here without
 * updating the bundle leaves the object without a display name.
 */
@UIObjectName(name = "%sparkScroller.uiObjectName")
@UserData(data = "SparkScroller")
public class SparkScroller extends SparkObject{
	 /**
	  * The engine, record id and path are all passed straight to SparkObject, so this class keeps
	  * no state of its own and every call below goes through the inherited replay and property
	  * helpers.
	  */
	 public SparkScroller(FlexFTService engine, int recid, String path) {
	     super(engine, recid, path);
	 }	

	/**
	 * dragCancel - cancel drag operation using given key modifier.
	 *
	 * @param keyModifier_DataHint
     *  IDs: keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt
	 */
	@DialogCaption(text = "%sparkScroller.dragCancel.DialogCaptionText")
	@InsertDialog(name = "%sparkScroller.dragCancel.InsertDialogName", treeOrder = 10)
	@Parameters(ids = {
	"keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt" })
	@TreeText(text = "%sparkScroller.dragCancel.TreeTextText")
	@UserData(data = "DragCancel")
	@TreeIcon(icon="icons/mouse.gif")
	public void dragCancel(KeyModifier keyModifier) throws AbstractScriptException {
		// The event name string is what the replay side matches on, so it has to stay
		// "DragCancel", the same as the UserData value above. Renaming the Java method alone
		// leaves recorded scripts working, but changing this string does not.
		replayEvent("DragCancel", keyModifier);
	}

	/**
	 * dragDrop - drop dragged item on this object.
	 *
	 * @param action
	 * @param draggedItem
	 * @param keyModifier_DataHint
     *  IDs: keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt
	 */
	@DialogCaption(text = "%sparkScroller.dragDrop.DialogCaptionText")
	@InsertDialog(name = "%sparkScroller.dragDrop.InsertDialogName", treeOrder = 10)
	@Parameters(ids = { "action", "draggedItem",
	"keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt" })
	@TreeText(text = "%sparkScroller.dragDrop.TreeTextText")
	@UserData(data = "DragDrop")
	@TreeIcon(icon="icons/mouse.gif")
	public void dragDrop(String action, String draggedItem, KeyModifier keyModifier) throws AbstractScriptException {
		// Arguments go out in the order action, draggedItem, keyModifier, which is also the order
		// of the Parameters ids. Reordering the Java parameters without reordering both the ids
		// and these arguments would silently swap values in recorded scripts.
		replayEvent("DragDrop", action, draggedItem, keyModifier);
	}

	/**
	 * dragStart - start drag operation on this object.
	 *
	 * @param draggedItem
	 * @param keyModifier_DataHint
     *  IDs: keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt
	 */
	@DialogCaption(text = "%sparkScroller.dragStart.DialogCaptionText")
	@InsertDialog(name = "%sparkScroller.dragStart.InsertDialogName", treeOrder = 10)
	@Parameters(ids = {
	"draggedItem",
	"keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt" })
	@TreeText(text = "%sparkScroller.dragStart.TreeTextText")
	@UserData(data = "DragStart")
	@TreeIcon(icon="icons/mouse.gif")
	public void dragStart(String draggedItem, KeyModifier keyModifier) throws AbstractScriptException {
		// The dragged item comes before the key modifier here, matching the order of the
		// Parameters ids. Of the three drag events, only DragDrop also carries an action argument.
		replayEvent("DragStart", draggedItem, keyModifier);
	}


	/**
	 * Getter for the alignmentBaseline property.
	 *
	 * @return - a String representation of the value of the "alignmentBaseline" property of the UIObject.
	 * If no value is found, returns null.
	 */
	public String getAlignmentBaseline() throws AbstractScriptException {
		// Each getter reads one named property through a typed helper, and the name string must
		// match the property name on the Flex side exactly, including case. A mismatch gives null
		// rather than an error, as the Javadoc states.
		return getProperty("alignmentBaseline");
	}
	/**
	 * Getter for the alternatingItemColors property.
	 *
	 * @return - a String of concatenated values of the "alternatingItemColors" property of the UIObject.
	 * If no value is found, returns null.
	 */
	public String getAlternatingItemColors() throws AbstractScriptException {
		// The value arrives as a single concatenated String, so callers that want the separate
		// colors must split it themselves.
		return getProperty("alternatingItemColors");
	}
	/**
	 * Getter for the blockProgression property.
	 *
	 * @return - a String representation of the value of the "blockProgression" property of the UIObject.
	 * If no value is found, returns null.
	 */
	public String getBlockProgression() throws AbstractScriptException {
		return getProperty("blockProgression");
	}
	/**
	 * Getter for the breakOpportunity property.
	 *
	 * @return - a String representation of the value of the "breakOpportunity" property of the UIObject.
	 * If no value is found, returns null.
	 */
	public String getBreakOpportunity() throws AbstractScriptException {
		return getProperty("breakOpportunity");
	}
	/**
	 * Getter for the cffHinting property.
	 *
	 * @return - a String representation of the value of the "cffHinting" property of the UIObject.
	 * If no value is found, returns null.
	 */
	public String getCffHinting() throws AbstractScriptException {
		return getProperty("cffHinting");
	}
	/**
	 * Getter for the color property.
	 *
	 * @return - a String representation of the value of the "color" property of the UIObject.
	 * If no value is found, returns null.
	 */
	public String getColor() throws AbstractScriptException {
		return getProperty("color");
	}
	/**
	 * Getter for the contentBackgroundAlpha property.
	 *
	 * @return - a Double representation of the value of the "contentBackgroundAlpha" property of the UIObject.
	 * If no value is found, returns null.
	 */
	public Double getContentBackgroundAlpha() throws AbstractScriptException {
		// This goes through the Double helper rather than getProperty, so callers get a number or
		// null, never the raw text.
		return getPropertyDouble("contentBackgroundAlpha");
	}
	/**
	 * Getter for the contentBackgroundColor property.
	 *
	 * @return - a String representation of the value of the "contentBackgroundColor" property of the UIObject.
	 * If no value is found, returns null.
	 */
	public String getContentBackgroundColor() throws AbstractScriptException {
		return getProperty("contentBackgroundColor");
	}
	/**
	 * Getter for the digitCase property.
	 *
	 * @return - a String representation of the value of the "digitCase" property of the UIObject.
	 * If no value is found, returns null.
	 */
	public String getDigitCase() throws AbstractScriptException {
		return getProperty("digitCase");
	}
	/**
	 * Getter for the digitWidth property.
	 *
	 * @return - a String representation of the value of the "digitWidth" property of the UIObject.
	 * If no value is found, returns null.
	 */
	public String getDigitWidth() throws AbstractScriptException {
		return getProperty("digitWidth");
	}
	/**
	 * Getter for the direction property.
	 *
	 * @return - a String representation of the value of the "direction" property of the UIObject.
	 * If no value is found, returns null.
	 */
	public String getDirection() throws AbstractScriptException {
		return getProperty("direction");
	}
	/**
	 * Getter for the dominantBaseline property.
	 *
	 * @return - a String representation of the value of the "dominantBaseline" property of the UIObject.
	 * If no value is found, returns null.
	 */
	public String getDominantBaseline() throws AbstractScriptException {
		return getProperty("dominantBaseline");
	}
	/**
	 * Getter for the focusColor property.
	 *
	 * @return - a String representation of the value of the "focusColor" property of the UIObject.
	 * If no value is found, returns null.
	 */
	public String getFocusColor() throws AbstractScriptException {
		return getProperty("focusColor");
	}
	/**
	 * Getter for the focusedTextSelectionColor property.
	 *
	 * @return - a String representation of the value of the "focusedTextSelectionColor" property of the UIObject.
	 * If no value is found, returns null.
	 */
	public String getFocusedTextSelectionColor() throws AbstractScriptException {
		return getProperty("focusedTextSelectionColor");
	}
	/**
	 * Getter for the fontFamily property.
	 *
	 * @return - a String representation of the value of the "fontFamily" property of the UIObject.
	 * If no value is found, returns null.
	 */
	public String getFontFamily() throws AbstractScriptException {
		return getProperty("fontFamily");
	}
	/**
	 * Getter for the fontLookup property.
	 *
	 * @return - a String representation of the value of the "fontLookup" property of the UIObject.
	 * If no value is found, returns null.
	 */
	public String getFontLookup() throws AbstractScriptException {
		return getProperty("fontLookup");
	}
	/**
	 * Getter for the fontSize property.
	 *
	 * @return - a Double representation of the value of the "fontSize" property of the UIObject.
	 * If no value is found, returns null.
	 */
	public Double getFontSize() throws AbstractScriptException {
		// Font size is read as a Double, so a fractional size such as 12.5 keeps its fraction
		// instead of being truncated.
		return getPropertyDouble("fontSize");
	}
	/**
	 * Getter for the fontStyle property.
	 *
	 * @return - a String representation of the value of the "fontStyle" property of the UIObject.
	 * If no value is found, returns null.
	 */
	public String getFontStyle() throws AbstractScriptException {
		return getProperty("fontStyle");
	}
	/**
	 * Getter for the fontWeight property.
	 *
	 * @return - a String representation of the value of the "fontWeight" property of the UIObject.
	 * If no value is found, returns null.
	 */
	public String getFontWeight() throws AbstractScriptException {
		return getProperty("fontWeight");
	}
	/**
	 * Getter for the horizontalScrollPolicy property.
	 *
	 * @return - a String representation of the value of the "horizontalScrollPolicy" property of the UIObject.
	 * If no value is found, returns null.
	 */
	public String getHorizontalScrollPolicy() throws AbstractScriptException {
		// The policy comes back as plain text, so callers compare strings rather than an enum.
		return getProperty("horizontalScrollPolicy");
	}
	/**
	 * Getter for the inactiveTextSelectionColor property.
	 *
	 * @return - a String representation of the value of the "inactiveTextSelectionColor" property of the UIObject.
	 * If no value is found, returns null.
	 */
	public String getInactiveTextSelectionColor() throws AbstractScriptException {
		return getProperty("inactiveTextSelectionColor");
	}
	/**
	 * Getter for the justificationRule property.
	 *
	 * @return - a String representation of the value of the "justificationRule" property of the UIObject.
	 * If no value is found, returns null.
	 */
	public String getJustificationRule() throws AbstractScriptException {
		return getProperty("justificationRule");
	}
	/**
	 * Getter for the justificationStyle property.
	 *
	 * @return - a String representation of the value of the "justificationStyle" property of the UIObject.
	 * If no value is found, returns null.
	 */
	public String getJustificationStyle() throws AbstractScriptException {
		return getProperty("justificationStyle");
	}
	/**
	 * Getter for the kerning property.
	 *
	 * @return - a String representation of the value of the "kerning" property of the UIObject.
	 * If no value is found, returns null.
	 */
	public String getKerning() throws AbstractScriptException {
		return getProperty("kerning");
	}
	/**
	 * Getter for the leadingModel property.
	 *
	 * @return - a String representation of the value of the "leadingModel" property of the UIObject.
	 * If no value is found, returns null.
	 */
	public String getLeadingModel() throws AbstractScriptException {
		return getProperty("leadingModel");
	}
	/**
	 * Getter for the ligatureLevel property.
	 *
	 * @return - a String representation of the value of the "ligatureLevel" property of the UIObject.
	 * If no value is found, returns null.
	 */
	public String getLigatureLevel() throws AbstractScriptException {
		return getProperty("ligatureLevel");
	}
	/**
	 * Getter for the lineThrough property.
	 *
	 * @return - a Boolean representation of the value of the "lineThrough" property of the UIObject.
	 * If no value is found, returns null.
	 */
	public Boolean getLineThrough() throws AbstractScriptException {
		// The Boolean helper returns null when the property is absent, so callers must handle
		// three outcomes, not two, before unboxing.
		return getPropertyBool("lineThrough");
	}
	/**
	 * Getter for the locale property.
	 *
	 * @return - a String representation of the value of the "locale" property of the UIObject.
	 * If no value is found, returns null.
	 */
	public String getLocale() throws AbstractScriptException {
		return getProperty("locale");
	}
	/**
	 * Getter for the measuredSizeIncludesScrollBars property.
	 *
	 * @return - a Boolean representation of the value of the "measuredSizeIncludesScrollBars" property of the UIObject.
	 * If no value is found, returns null.
	 */
	public Boolean getMeasuredSizeIncludesScrollBars() throws AbstractScriptException {
		// This is another tri-state Boolean. Unboxing it straight into a boolean throws a
		// NullPointerException when the property is missing.
		return getPropertyBool("measuredSizeIncludesScrollBars");
	}
	/**
	 * Getter for the minViewportInset property.
	 *
	 * @return - a Double representation of the value of the "minViewportInset" property of the UIObject.
	 * If no value is found, returns null.
	 */
	public Double getMinViewportInset() throws AbstractScriptException {
		// The inset is read as a Double and is null when no value is found.
		return getPropertyDouble("minViewportInset");
	}
	/**
	 * Getter for the numElements property.
	 *
	 * @return - an Integer representation of the value of the "numElements" property of the UIObject.
	 * If no value is found, returns null.
	 */
	public Integer getNumElements() throws AbstractScriptException {
		// The element count is read as an Integer, so a null must be told apart from a real count
		// of 0.
		return getPropertyInt("numElements");
	}
	/**
	 * Getter for the paragraphEndIndent property.
	 *
	 * @return - a Double representation of the value of the "paragraphEndIndent" property of the UIObject.
	 * If no value is found, returns null.
	 */
	public Double getParagraphEndIndent() throws AbstractScriptException {
		// All four paragraph spacing getters from here on use the Double helper, so they share the
		// same null-when-missing rule.
		return getPropertyDouble("paragraphEndIndent");
	}
	/**
	 * Getter for the paragraphSpaceAfter property.
	 *
	 * @return - a Double representation of the value of the "paragraphSpaceAfter" property of the UIObject.
	 * If no value is found, returns null.
	 */
	public Double getParagraphSpaceAfter() throws AbstractScriptException {
		return getPropertyDouble("paragraphSpaceAfter");
	}
	/**
	 * Getter for the paragraphSpaceBefore property.
	 *
	 * @return - a Double representation of the value of the "paragraphSpaceBefore" property of the UIObject.
	 * If no value is found, returns null.
	 */
	public Double getParagraphSpaceBefore() throws AbstractScriptException {
		return getPropertyDouble("paragraphSpaceBefore");
	}
	/**
	 * Getter for the paragraphStartIndent property.
	 *
	 * @return - a Double representation of the value of the "paragraphStartIndent" property of the UIObject.
	 * If no value is found, returns null.
	 */
	public Double getParagraphStartIndent() throws AbstractScriptException {
		return getPropertyDouble("paragraphStartIndent");
	}
	/**
	 * Getter for the renderingMode property.
	 *
	 * @return - a String representation of the value of the "renderingMode" property of the UIObject.
	 * If no value is found, returns null.
	 */
	public String getRenderingMode() throws AbstractScriptException {
		return getProperty("renderingMode");
	}
	/**
	 * Getter for the rollOverColor property.
	 *
	 * @return - a String representation of the value of the "rollOverColor" property of the UIObject.
	 * If no value is found, returns null.
	 */
	public String getRollOverColor() throws AbstractScriptException {
		return getProperty("rollOverColor");
	}
	/**
	 * Getter for the symbolColor property.
	 *
	 * @return - a String representation of the value of the "symbolColor" property of the UIObject.
	 * If no value is found, returns null.
	 */
	public String getSymbolColor() throws AbstractScriptException {
		return getProperty("symbolColor");
	}
	/**
	 * Getter for the tabStops property.
	 *
	 * @return - a String representation of the value of the "tabStops" property of the UIObject.
	 * If no value is found, returns null.
	 */
	public String getTabStops() throws AbstractScriptException {
		// The tab stops come back as one String in whatever form the property holds, and are not
		// parsed here.
		return getProperty("tabStops");
	}
	/**
	 * Getter for the textAlign property.
	 *
	 * @return - a String representation of the value of the "textAlign" property of the UIObject.
	 * If no value is found, returns null.
	 */
	public String getTextAlign() throws AbstractScriptException {
		return getProperty("textAlign");
	}
	/**
	 * Getter for the textAlignLast property.
	 *
	 * @return - a String representation of the value of the "textAlignLast" property of the UIObject.
	 * If no value is found, returns null.
	 */
	public String getTextAlignLast() throws AbstractScriptException {
		return getProperty("textAlignLast");
	}
	/**
	 * Getter for the textAlpha property.
	 *
	 * @return - a Double representation of the value of the "textAlpha" property of the UIObject.
	 * If no value is found, returns null.
	 */
	public Double getTextAlpha() throws AbstractScriptException {
		// Alpha is returned as a Double with no range check on this side, so the value is passed
		// through unchanged.
		return getPropertyDouble("textAlpha");
	}
	/**
	 * Getter for the textDecoration property.
	 *
	 * @return - a String representation of the value of the "textDecoration" property of the UIObject.
	 * If no value is found, returns null.
	 */
	public String getTextDecoration() throws AbstractScriptException {
		return getProperty("textDecoration");
	}
	/**
	 * Getter for the textIndent property.
	 *
	 * @return - a Double representation of the value of the "textIndent" property of the UIObject.
	 * If no value is found, returns null.
	 */
	public Double getTextIndent() throws AbstractScriptException {
		// Text indent uses the Double helper, like the paragraph indents.
		return getPropertyDouble("textIndent");
	}
	/**
	 * Getter for the textJustify property.
	 *
	 * @return - a String representation of the value of the "textJustify" property of the UIObject.
	 * If no value is found, returns null.
	 */
	public String getTextJustify() throws AbstractScriptException {
		return getProperty("textJustify");
	}
	/**
	 * Getter for the textRotation property.
	 *
	 * @return - a String representation of the value of the "textRotation" property of the UIObject.
	 * If no value is found, returns null.
	 */
	public String getTextRotation() throws AbstractScriptException {
		// Rotation is returned as a String rather than a number, unlike the indent and alpha
		// getters.
		return getProperty("textRotation");
	}
	/**
	 * Getter for the typographicCase property.
	 *
	 * @return - a String representation of the value of the "typographicCase" property of the UIObject.
	 * If no value is found, returns null.
	 */
	public String getTypographicCase() throws AbstractScriptException {
		return getProperty("typographicCase");
	}
	/**
	 * Getter for the unfocusedTextSelectionColor property.
	 *
	 * @return - a String representation of the value of the "unfocusedTextSelectionColor" property of the UIObject.
	 * If no value is found, returns null.
	 */
	public String getUnfocusedTextSelectionColor() throws AbstractScriptException {
		return getProperty("unfocusedTextSelectionColor");
	}
	/**
	 * Getter for the verticalScrollPolicy property.
	 *
	 * @return - a String representation of the value of the "verticalScrollPolicy" property of the UIObject.
	 * If no value is found, returns null.
	 */
	public String getVerticalScrollPolicy() throws AbstractScriptException {
		// This pairs with getHorizontalScrollPolicy and is also plain text.
		return getProperty("verticalScrollPolicy");
	}
	/**
	 * Getter for the whiteSpaceCollapse property.
	 *
	 * @return - a String representation of the value of the "whiteSpaceCollapse" property of the UIObject.
	 * If no value is found, returns null.
	 */
	public String getWhiteSpaceCollapse() throws AbstractScriptException {
		return getProperty("whiteSpaceCollapse");
	}

 
}
