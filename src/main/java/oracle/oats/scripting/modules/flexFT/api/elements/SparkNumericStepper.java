/*
 * Wraps a numeric stepper element for scripting. On top of the inherited spinner class it adds two
 * replayable actions, entering text and selecting a text range, plus read-only getters for text
 * and layout style properties. Each action passes an event name and its arguments to the inherited
 * replayEvent. Each getter passes one fixed property name to one of the inherited typed property
 * readers. No fields are kept here, so everything goes through the service, record id and
 * description given to the constructor.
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
 * The class-level user data tag names the element type. On each action method below, the tag uses
 * the same string as the event name passed to replayEvent.
 */
@UserData(data = "SparkNumericStepper")
@UIObjectName(name = "%sparkNumericStepper.uiObjectName")
public class SparkNumericStepper extends SparkSpinner {
	/**
	 * All three values pass unchanged to the spinner superclass; this class adds no fields of its
	 * own to set up.
	 */
	public SparkNumericStepper(FlexFTService service, int recid, String logicDesc) {
		super(service, recid, logicDesc);
	}
	
	/**
	 * The Parameters ids list one entry per argument, in signature order; here it is just the text
	 * to enter.
	 */
	@InsertDialog(name = "%sparkNumericStepper.input.InsertDialogName", treeOrder = 10)
	@TreeIcon(icon = "icons/keyboard.gif")
	@TreeText(text="%sparkNumericStepper.input.TreeTextText")
	@DialogCaption(text = "%sparkNumericStepper.input.DialogCaptionText")
	@Parameters(ids = { "text" })
	@UserData(data = "Input")
	public void input(String text) throws AbstractScriptException {
		// The text is sent as the only argument of an "Input" event, with no null or empty check
		// made here.
		replayEvent("Input", text);
	}
	
	/**
	 * The two ids, beginIndex then endIndex, follow the order replayEvent receives them in, so
	 * swapping the order in one place only would reverse the range.
	 */
	@InsertDialog(name = "%sparkNumericStepper.selectText.InsertDialogName", treeOrder = 10)
	@TreeIcon(icon = "icons/mouse.gif")
	@TreeText(text="%sparkNumericStepper.selectText.TreeTextText")
	@DialogCaption(text = "%sparkNumericStepper.selectText.DialogCaptionText")
	@Parameters(ids = { "beginIndex", "endIndex" })
	@UserData(data = "SelectText")
	public void selectText(Integer beginIndex, Integer endIndex) throws AbstractScriptException {
		// The indexes are boxed Integer values passed as given, with no bounds or ordering check
		// here; for example (2, 5) goes out as 2 then 5.
		replayEvent("SelectText", beginIndex, endIndex);
	}

	/**
	 * Each getter below reads one named property, and the reader used fixes the return type:
	 * getProperty gives a String, getPropertyDouble a Double, getPropertyBool a Boolean and
	 * getPropertyInt an Integer.
	 */
	public String getAlignmentBaseline() throws AbstractScriptException {
		return getProperty("alignmentBaseline");
	}

	/**
	 * baselinePosition comes back as a Double, while alignmentBaseline just above comes back as a
	 * String.
	 */
	public Double getBaselinePosition() throws AbstractScriptException {
		return getPropertyDouble("baselinePosition");
	}

	public String getBlockProgression() throws AbstractScriptException {
		return getProperty("blockProgression");
	}

	public String getBreakOpportunity() throws AbstractScriptException {
		return getProperty("breakOpportunity");
	}

	public String getCffHinting() throws AbstractScriptException {
		return getProperty("cffHinting");
	}

	public String getColor() throws AbstractScriptException {
		return getProperty("color");
	}

	public Double getContentBackgroundAlpha() throws AbstractScriptException {
		return getPropertyDouble("contentBackgroundAlpha");
	}

	public String getContentBackgroundColor() throws AbstractScriptException {
		return getProperty("contentBackgroundColor");
	}

	public String getDigitCase() throws AbstractScriptException {
		return getProperty("digitCase");
	}

	public String getDigitWidth() throws AbstractScriptException {
		return getProperty("digitWidth");
	}

	public String getDirection() throws AbstractScriptException {
		return getProperty("direction");
	}

	public String getDominantBaseline() throws AbstractScriptException {
		return getProperty("dominantBaseline");
	}

	/**
	 * enableIME is one of only two Boolean getters in this class; the other is lineThrough.
	 */
	public Boolean getEnableIME() throws AbstractScriptException {
		return getPropertyBool("enableIME");
	}

	public String getFocusedTextSelectionColor() throws AbstractScriptException {
		return getProperty("focusedTextSelectionColor");
	}

	public String getFontFamily() throws AbstractScriptException {
		return getProperty("fontFamily");
	}

	public String getFontLookup() throws AbstractScriptException {
		return getProperty("fontLookup");
	}

	/**
	 * fontSize is read as a Double, while the font family, lookup, style and weight around it all
	 * come back as Strings.
	 */
	public Double getFontSize() throws AbstractScriptException {
		return getPropertyDouble("fontSize");
	}

	public String getFontStyle() throws AbstractScriptException {
		return getProperty("fontStyle");
	}

	public String getFontWeight() throws AbstractScriptException {
		return getProperty("fontWeight");
	}

	public String getImeMode() throws AbstractScriptException {
		return getProperty("imeMode");
	}

	public String getInactiveTextSelectionColor() throws AbstractScriptException {
		return getProperty("inactiveTextSelectionColor");
	}

	public String getJustificationRule() throws AbstractScriptException {
		return getProperty("justificationRule");
	}

	public String getJustificationStyle() throws AbstractScriptException {
		return getProperty("justificationStyle");
	}

	public String getKerning() throws AbstractScriptException {
		return getProperty("kerning");
	}

	public String getLeadingModel() throws AbstractScriptException {
		return getProperty("leadingModel");
	}

	public String getLigatureLevel() throws AbstractScriptException {
		return getProperty("ligatureLevel");
	}

	public Boolean getLineThrough() throws AbstractScriptException {
		return getPropertyBool("lineThrough");
	}

	public String getLocale() throws AbstractScriptException {
		return getProperty("locale");
	}

	/**
	 * maxChars is the only property here read through the integer reader, so it returns an Integer
	 * rather than a Double.
	 */
	public Integer getMaxChars() throws AbstractScriptException {
		return getPropertyInt("maxChars");
	}

	/**
	 * The four paragraph indent and spacing values that start here are all read as Doubles.
	 */
	public Double getParagraphEndIndent() throws AbstractScriptException {
		return getPropertyDouble("paragraphEndIndent");
	}

	public Double getParagraphSpaceAfter() throws AbstractScriptException {
		return getPropertyDouble("paragraphSpaceAfter");
	}

	public Double getParagraphSpaceBefore() throws AbstractScriptException {
		return getPropertyDouble("paragraphSpaceBefore");
	}

	public Double getParagraphStartIndent() throws AbstractScriptException {
		return getPropertyDouble("paragraphStartIndent");
	}

	public String getRenderingMode() throws AbstractScriptException {
		return getProperty("renderingMode");
	}

	/**
	 * tabStops comes back as a single String and is not split into separate stops here.
	 */
	public String getTabStops() throws AbstractScriptException {
		return getProperty("tabStops");
	}

	public String getTextAlign() throws AbstractScriptException {
		return getProperty("textAlign");
	}

	public String getTextAlignLast() throws AbstractScriptException {
		return getProperty("textAlignLast");
	}

	public Double getTextAlpha() throws AbstractScriptException {
		return getPropertyDouble("textAlpha");
	}

	public String getTextDecoration() throws AbstractScriptException {
		return getProperty("textDecoration");
	}

	/**
	 * textIndent is a Double, while textJustify just below is a String.
	 */
	public Double getTextIndent() throws AbstractScriptException {
		return getPropertyDouble("textIndent");
	}

	public String getTextJustify() throws AbstractScriptException {
		return getProperty("textJustify");
	}

	public String getTextRotation() throws AbstractScriptException {
		return getProperty("textRotation");
	}

	public String getTypographicCase() throws AbstractScriptException {
		return getProperty("typographicCase");
	}

	public String getUnfocusedTextSelectionColor() throws AbstractScriptException {
		return getProperty("unfocusedTextSelectionColor");
	}

	/**
	 * This is the last getter. A new one follows the same one-line pattern, using the reader that
	 * matches the property's value type.
	 */
	public String getWhiteSpaceCollapse() throws AbstractScriptException {
		return getProperty("whiteSpaceCollapse");
	}

}
