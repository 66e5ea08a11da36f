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
 * ComboBase represents a ComboBox element.
 * It is the base class for derived objects like ColorPicker.
 */
@UserData(data = "FlexComboBase")
@UIObjectName(name = "%comboBase.uiObjectName")
public class ComboBase extends FlexObject {

	/**
	 * Constructs an instance of the ComboBase object
	 * @param ffs An instance of FlexFTService
	 * @param recid Record Id which uniquely identifies the element in the object repository
	 * @param alias An alias representing this element in the object repository
	 */
	public ComboBase(FlexFTService ffs, int recid, String alias) {
		// Subclasses such as ColorPicker pass through here, so changes to construction reach them
		// as well.
		super(ffs, recid, alias);
	}

	///////////////////////////////////////////////////// Base event methods /////////////////////////////////////////////////////
	/**
	 * Replays a Close event, closing the drop-down list.
	 * @param triggerEvent Defines the trigger method for this close action.
	 *                     Possible values: Mouse | Keyboard
	 * @throws AbstractScriptException
	 */
	@Parameters(ids = { "triggerEvent:1=TriggerEvent.Mouse,2=TriggerEvent.Keyboard" })
	@DialogCaption(text = "%comboBase.close.DialogCaptionText")
	@InsertDialog(name = "%comboBase.close.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%comboBase.close.TreeTextText")
	@UserData(data = "Close")
	@TreeIcon(icon = "icons/mouse.gif")
	public void close(TriggerEvent triggerEvent) throws AbstractScriptException {
		// The number before each name in the Parameters entry, 1 for Mouse and 2 for Keyboard, is
		// the index the script dialog uses; renumbering it changes how the dialog maps its
		// choices.
		replayEvent("Close", triggerEvent);
	}

	/**
	 * Replays an Input event, entering text into the text field.
	 * @param text The input text.
	 * @throws AbstractScriptException
	 */
	@Parameters(ids = { "text" })
	@DialogCaption(text = "%comboBase.input.DialogCaptionText")
	@InsertDialog(name = "%comboBase.input.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%comboBase.input.TreeTextText")
	@UserData(data = "Input")
	@TreeIcon(icon = "icons/keyboard.gif")
	public void input(String text) throws AbstractScriptException {
		// Input sends the whole text at once, while type sends key strokes with a modifier.
		replayEvent("Input",  text);
	}

	/**
	 * Replays an Open event, opening the drop-down list.
	 * @param triggerEvent Defines the trigger method for this open action.
	 *                     Possible values: Mouse | Keyboard
	 * @throws AbstractScriptException
	 */
	@Parameters(ids = { "triggerEvent:1=TriggerEvent.Mouse,2=TriggerEvent.Keyboard" })
	@DialogCaption(text = "%comboBase.open.DialogCaptionText")
	@InsertDialog(name = "%comboBase.open.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%comboBase.open.TreeTextText")
	@UserData(data = "Open")
	@TreeIcon(icon = "icons/mouse.gif")
	public void open(TriggerEvent triggerEvent) throws AbstractScriptException {
		// Subclasses that override open or close must still send the same "Open" and "Close" event
		// names, as ColorPicker does.
		replayEvent("Open", triggerEvent);
	}

	/**
	 * Scrolls the control horizontally or vertically.
	 * @param position - Position of the scroll thumb on the scroll bar.
	 * @param direction - Horizontal or Vertical scroll direction.
	 * @param detail - Enumeration describing the scroll event detail.
	 * @throws AbstractScriptException
	 */
	@Parameters(ids = { "position", "scrollDirection:1=ScrollDirection.horizontal,2=ScrollDirection.vertical", "scrollDetail:1=ScrollDetail.atLeft,2=ScrollDetail.atTop,3=ScrollDetail.atRight,4=ScrollDetail.atBottom,5=ScrollDetail.lineLeft,6=ScrollDetail.lineUp,7=ScrollDetail.lineRight,8=ScrollDetail.lineDown,9=ScrollDetail.pageLeft,10=ScrollDetail.pageUp,11=ScrollDetail.pageRight,12=ScrollDetail.pageDown,13=ScrollDetail.thumbTrack,14=ScrollDetail.thumbPosition" })
	@DialogCaption(text = "%comboBase.scroll.DialogCaptionText")
	@InsertDialog(name = "%comboBase.scroll.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%comboBase.scroll.TreeTextText")
	@UserData(data = "Scroll")
	@TreeIcon(icon = "icons/mouse.gif")
	public void scroll(Integer position, ScrollDirection direction, ScrollDetail detail) throws AbstractScriptException {
		// Arguments are passed in the order position, direction, detail; the replay receives them
		// in that order, so changing the order changes what it gets.
		replayEvent("Scroll",  position, direction, detail);
	}

	/**
	 * Selects a range of text in the text field.
	 * @param beginIndex - The index of the first character in the selection.
	 * @param endIndex - The index ending the selection.
	 * @throws AbstractScriptException
	 */
	@Parameters(ids = { "beginIndex", "endIndex" })
	@DialogCaption(text = "%comboBase.selectText.DialogCaptionText")
	@InsertDialog(name = "%comboBase.selectText.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%comboBase.selectText.TreeTextText")
	@UserData(data = "SelectText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void selectText(Integer beginIndex, Integer endIndex) throws AbstractScriptException {
		// The indexes are passed unchecked; whether begin may exceed end, or either may be null,
		// is left to the replay.
		replayEvent("SelectText",  beginIndex, endIndex);
	}

	/**
	 * Types a key or key combination.
	 * @param keyCode A combination of one or more key strokes.
	 * @param keyModifier The key modifier that is used for the operation.
	 * @throws AbstractScriptException
	 */
	@Parameters(ids = { "keyCode", "keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt" })
	@DialogCaption(text = "%comboBase.type.DialogCaptionText")
	@InsertDialog(name = "%comboBase.type.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%comboBase.type.TreeTextText")
	@UserData(data = "Type")
	@TreeIcon(icon = "icons/keyboard.gif")
	public void type(String keyCode, KeyModifier keyModifier) throws AbstractScriptException {
		// keyModifier values run from 0 for None to 7 for CtrlShiftAlt in the dialog mapping, and
		// each combination has its own entry.
		replayEvent("Type",  keyCode, keyModifier);
	}

	/////////////////////////////////////////////////////// Base properties ////////////////////////////////////////////////////////
	/**
	 * Gets the value of the text property.
	 * @return The value of the text property
	 * @throws AbstractScriptException
	 */
	public String getText() throws AbstractScriptException {
		return getProperty("text");
	}

	/**
	 * Gets the value of the restrict property.
	 * @return The value of the restrict property
	 * @throws AbstractScriptException
	 */
	public String getRestrict() throws AbstractScriptException {
		return getProperty("restrict");
	}

	/**
	 * Gets the value of the editable property.
	 * @return The value of the editable property
	 * @throws AbstractScriptException
	 */
	public Boolean getEditable() throws AbstractScriptException {
		return getPropertyBool("editable");
	}

	/**
	 * Gets the value of the selectedIndex property.
	 * @return The value of the selectedIndex property
	 * @throws AbstractScriptException
	 */
	public Integer getSelectedIndex() throws AbstractScriptException {
		// selectedIndex is an Integer wrapper, so it can be null as well as a number.
		return getPropertyInt("selectedIndex");
	}

	/**
	 * Gets the value of the horizontalScrollPosition property.
	 * @return The value of the horizontalScrollPosition property
	 * @throws AbstractScriptException
	 */
	public Integer getHorizontalScrollPosition() throws AbstractScriptException {
		// Scroll positions read back as Integer, so any fractional part is not kept here.
		return getPropertyInt("horizontalScrollPosition");
	}

	/**
	 * Gets the value of the horizontalScrollPolicy property.
	 * @return The value of the horizontalScrollPolicy property
	 * @throws AbstractScriptException
	 */
	public String getHorizontalScrollPolicy() throws AbstractScriptException {
		return getProperty("horizontalScrollPolicy");
	}

	/**
	 * Gets the value of the liveScrolling property.
	 * @return The value of the liveScrolling property
	 * @throws AbstractScriptException
	 */
	public Boolean getLiveScrolling() throws AbstractScriptException {
		return getPropertyBool("liveScrolling");
	}

	/**
	 * Gets the value of the showScrollTips property.
	 * @return The value of the showScrollTips property
	 * @throws AbstractScriptException
	 */
	public Boolean getShowScrollTips() throws AbstractScriptException {
		return getPropertyBool("showScrollTips");
	}

	/**
	 * Gets the value of the verticalScrollPosition property.
	 * @return The value of the verticalScrollPosition property
	 * @throws AbstractScriptException
	 */
	public Integer getVerticalScrollPosition() throws AbstractScriptException {
		return getPropertyInt("verticalScrollPosition");
	}

	/**
	 * Gets the value of the verticalScrollPolicy property.
	 * @return The value of the verticalScrollPolicy property
	 * @throws AbstractScriptException
	 */
	public String getVerticalScrollPolicy() throws AbstractScriptException {
		return getProperty("verticalScrollPolicy");
	}

	/**
	 * Gets the value of the backgroundAlpha property.
	 * @return The value of the backgroundAlpha property
	 * @throws AbstractScriptException
	 */
	public Double getBackgroundAlpha() throws AbstractScriptException {
		return getPropertyDouble("backgroundAlpha");
	}

	/**
	 * Gets the value of the backgroundColor property.
	 * @return The value of the backgroundColor property
	 * @throws AbstractScriptException
	 */
	public String getBackgroundColor() throws AbstractScriptException {
		return getProperty("backgroundColor");
	}

	/**
	 * Gets the value of the backgroundImage property.
	 * @return The value of the backgroundImage property
	 * @throws AbstractScriptException
	 */
	public String getBackgroundImage() throws AbstractScriptException {
		return getProperty("backgroundImage");
	}

	/**
	 * Gets the value of the backgroundSize property.
	 * @return The value of the backgroundSize property
	 * @throws AbstractScriptException
	 */
	public String getBackgroundSize() throws AbstractScriptException {
		return getProperty("backgroundSize");
	}

	/**
	 * Gets the value of the color property.
	 * @return The value of the color property
	 * @throws AbstractScriptException
	 */
	public Integer getColor() throws AbstractScriptException {
		// color is read as an Integer, while backgroundColor, disabledColor and highlightColor are
		// read as strings, so code comparing them has to convert.
		return getPropertyInt("color");
	}

	/**
	 * Gets the value of the disabledColor property.
	 * @return The value of the disabledColor property
	 * @throws AbstractScriptException
	 */
	public String getDisabledColor() throws AbstractScriptException {
		return getProperty("disabledColor");
	}

	/**
	 * Gets the value of the dropShadowEnabled property.
	 * @return The value of the dropShadowEnabled property
	 * @throws AbstractScriptException
	 */
	public Boolean getDropShadowEnabled() throws AbstractScriptException {
		return getPropertyBool("dropShadowEnabled");
	}

	/**
	 * Gets the value of the fillAlphas property.
	 * @return The value of the fillAlphas property
	 * @throws AbstractScriptException
	 */
	public String getFillAlphas() throws AbstractScriptException {
		// fillAlphas and fillColors come back as a single raw string, not split into a list.
		return getProperty("fillAlphas");
	}

	/**
	 * Gets the value of the fillColors property.
	 * @return The value of the fillColors property
	 * @throws AbstractScriptException
	 */
	public String getFillColors() throws AbstractScriptException {
		return getProperty("fillColors");
	}

	/**
	 * Gets the value of the fontFamily property.
	 * @return The value of the fontFamily property
	 * @throws AbstractScriptException
	 */
	public String getFontFamily() throws AbstractScriptException {
		return getProperty("fontFamily");
	}

	/**
	 * Gets the value of the fontSize property.
	 * @return The value of the fontSize property
	 * @throws AbstractScriptException
	 */
	public Double getFontSize() throws AbstractScriptException {
		// fontSize is a Double, so a fractional point size is kept.
		return getPropertyDouble("fontSize");
	}

	/**
	 * Gets the value of the fontStyle property.
	 * @return The value of the fontStyle property (normal, italic)
	 * @throws AbstractScriptException
	 */
	public String getFontStyle() throws AbstractScriptException {
		return getProperty("fontStyle");
	}

	/**
	 * Gets the value of the fontWeight property.
	 * @return The value of the fontWeight property (normal, bold)
	 * @throws AbstractScriptException
	 */
	public String getFontWeight() throws AbstractScriptException {
		return getProperty("fontWeight");
	}

	/**
	 * Gets the value of the highlightColor property.
	 * @return The value of the highlightColor property
	 * @throws AbstractScriptException
	 */
	public String getHighlightColor() throws AbstractScriptException {
		return getProperty("highlightColor");
	}

	/**
	 * Gets the value of the textAlign property.
	 * @return The value of the textAlign property
	 * @throws AbstractScriptException
	 */
	public String getTextAlign() throws AbstractScriptException {
		return getProperty("textAlign");
	}

	/**
	 * Gets the value of the textDecoration property.
	 * @return The value of the textDecoration property (none, underline)
	 * @throws AbstractScriptException
	 */
	public String getTextDecoration() throws AbstractScriptException {
		return getProperty("textDecoration");
	}

	/**
	 * Gets the value of the textIndent property.
	 * @return The value of the textIndent property
	 * @throws AbstractScriptException
	 */
	public Integer getTextIndent() throws AbstractScriptException {
		// textIndent is read as an Integer, so any fractional part is not kept here.
		return getPropertyInt("textIndent");
	}
}
