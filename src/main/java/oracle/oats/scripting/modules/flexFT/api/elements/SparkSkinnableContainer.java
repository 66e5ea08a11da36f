package oracle.oats.scripting.modules.flexFT.api.elements;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.flexFT.api.FlexFTService;

/**
 * This uses its own uiObjectName key, separate from the base class key, so the two types can show
 * different names in the tree.
 */
@UIObjectName(name = "%sparkSkinnableContainer.uiObjectName")
@UserData(data = "SparkSkinnableContainer")
public class SparkSkinnableContainer extends SparkSkinnableContainerBase{
	 /**
	  * The constructor only forwards its arguments. Most drag and scroll actions come from
	  * SparkSkinnableContainerBase, and the getters below add read access to style and layout
	  * properties.
	  */
	 public SparkSkinnableContainer(FlexFTService engine, int recid, String path) {
	     super(engine, recid, path);
	 }

	/**
	 * Getter for the alignmentBaseline property.
	 *
	 * @return - a String representation of the value of the "alignmentBaseline" property of the UIObject.
	 * If no value is found, returns null.
	 */
	public String getAlignmentBaseline() throws AbstractScriptException {
		// The getters shadow nothing in the base class as shown. Each one reads a property by its
		// exact Flex name and returns null when the property is absent.
		return getProperty("alignmentBaseline");
	}
	/**
	 * Getter for the alternatingItemColors property.
	 *
	 * @return - a String of concatenated values of the "alternatingItemColors" property of the UIObject.
	 * If no value is found, returns null.
	 */
	public String getAlternatingItemColors() throws AbstractScriptException {
		// As in SparkScroller, the values are concatenated into one String that the caller must
		// split.
		return getProperty("alternatingItemColors");
	}
	/**
	 * Getter for the autoLayout property.
	 *
	 * @return - a Boolean representation of the value of the "autoLayout" property of the UIObject.
	 * If no value is found, returns null.
	 */
	public Boolean getAutoLayout() throws AbstractScriptException {
		// This is a tri-state Boolean, where null means the property was not found. Unboxing it
		// without a check can throw.
		return getPropertyBool("autoLayout");
	}
	/**
	 * Getter for the backgroundAlpha property.
	 *
	 * @return - a Double representation of the value of the "backgroundAlpha" property of the UIObject.
	 * If no value is found, returns null.
	 */
	public Double getBackgroundAlpha() throws AbstractScriptException {
		// Background alpha is read as a Double and is null when missing.
		return getPropertyDouble("backgroundAlpha");
	}
	/**
	 * Getter for the backgroundColor property.
	 *
	 * @return - a String representation of the value of the "backgroundColor" property of the UIObject.
	 * If no value is found, returns null.
	 */
	public String getBackgroundColor() throws AbstractScriptException {
		return getProperty("backgroundColor");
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
	 * Getter for the creationPolicy property.
	 *
	 * @return - a String representation of the value of the "creationPolicy" property of the UIObject.
	 * If no value is found, returns null.
	 */
	public String getCreationPolicy() throws AbstractScriptException {
		// The creation policy is returned as text, not as an enum.
		return getProperty("creationPolicy");
	}
	/**
	 * Getter for the deferredContentCreated property.
	 *
	 * @return - a Boolean representation of the value of the "deferredContentCreated" property of the UIObject.
	 * If no value is found, returns null.
	 */
	public Boolean getDeferredContentCreated() throws AbstractScriptException {
		// This is a tri-state Boolean. A null here means no value was found, which is not the same
		// as false.
		return getPropertyBool("deferredContentCreated");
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
		// Font size is a Double, so fractional sizes are kept.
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
		// This Boolean can be null, so check it before unboxing.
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
	 * Getter for the numElements property.
	 *
	 * @return - an Integer representation of the value of the "numElements" property of the UIObject.
	 * If no value is found, returns null.
	 */
	public Integer getNumElements() throws AbstractScriptException {
		// The count is an Integer and is null when missing, which is distinct from 0.
		return getPropertyInt("numElements");
	}
	/**
	 * Getter for the paragraphEndIndent property.
	 *
	 * @return - a Double representation of the value of the "paragraphEndIndent" property of the UIObject.
	 * If no value is found, returns null.
	 */
	public Double getParagraphEndIndent() throws AbstractScriptException {
		// The paragraph spacing getters here all use the Double helper and share the
		// null-when-missing rule.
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
		// Text alpha is passed through with no range check.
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
	 * Getter for the whiteSpaceCollapse property.
	 *
	 * @return - a String representation of the value of the "whiteSpaceCollapse" property of the UIObject.
	 * If no value is found, returns null.
	 */
	public String getWhiteSpaceCollapse() throws AbstractScriptException {
		return getProperty("whiteSpaceCollapse");
	}

 
}
