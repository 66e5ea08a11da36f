package oracle.oats.scripting.modules.flexFT.api.elements;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.flexFT.api.FlexFTService;

/**
 * A Spark label control that displays text.
 * 
 */
@UserData(data = "SparkLabel")
@UIObjectName(name = "%sparkLabel.uiObjectName")
public class SparkLabel extends SparkTextBase {

    /**
     * Redeclares many typography getters also present on SparkGroupBase, since a label extends
     * SparkTextBase, not the group hierarchy.
     */
    public SparkLabel(final FlexFTService service, final int rcId, final String path) {
        super(service, rcId, path);
    }

    // ---------------Properties------------------//

    public String getAlignmentBaseline() throws AbstractScriptException {
        // These getters read the same property names as the matching SparkGroupBase methods, each
        // returning the raw string.
        return getProperty("alignmentBaseline");
    }

    public String getCffHinting() throws AbstractScriptException {
        return getProperty("cffHinting");
    }

    /**
     * A description of the application's color scheme as is declared with a CSS
     * declaration
     * 
     * @return String
     * 
     * @throws AbstractScriptException
     */
    public String getColor() throws AbstractScriptException {
        return getProperty("color");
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

    public String getFontFamily() throws AbstractScriptException {
        return getProperty("fontFamily");
    }

    public String getFontLookup() throws AbstractScriptException {
        return getProperty("fontLookup");
    }

    public Double getFontSize() throws AbstractScriptException {
        return getPropertyDouble("fontSize");
    }

    public String getFontStyle() throws AbstractScriptException {
        return getProperty("fontStyle");
    }

    public String getFontWeight() throws AbstractScriptException {
        return getProperty("fontWeight");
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

    public String getLigatureLevel() throws AbstractScriptException {
        return getProperty("ligatureLevel");
    }

    public String getLineBreak() throws AbstractScriptException {
        // lineBreak appears only here, not in SparkGroupBase, which has breakOpportunity instead.
        return getProperty("lineBreak");
    }

    /**
     * Should line through text decoration be applied to this label
     * 
     * @return boolean
     * 
     * @throws AbstractScriptException
     */
    public Boolean getLineThrough() throws AbstractScriptException {
        return getPropertyBool("lineThrough");
    }

    public String getLocale() throws AbstractScriptException {
        return getProperty("locale");
    }

    /**
     * The bottom padding of gutter for sub component alignment
     * 
     * @return Double
     * 
     * @throws AbstractScriptException
     */
    public Double getPaddingBottom() throws AbstractScriptException {
        // The four padding getters each read one side as a Double, so getting all padding takes
        // four reads.
        return getPropertyDouble("paddingBottom");
    }

    /**
     * The left padding of gutter for sub component alignment
     * 
     * @return Double
     * 
     * @throws AbstractScriptException
     */
    public Double getPaddingLeft() throws AbstractScriptException {
        return getPropertyDouble("paddingLeft");
    }

    /**
     * The right padding of gutter for sub component alignment
     * 
     * @return Double
     * 
     * @throws AbstractScriptException
     */
    public Double getPaddingRight() throws AbstractScriptException {
        return getPropertyDouble("paddingRight");
    }

    /**
     * The top padding of gutter for sub component alignment
     * 
     * @return Double
     * 
     * @throws AbstractScriptException
     */
    public Double getPaddingTop() throws AbstractScriptException {
        return getPropertyDouble("paddingTop");
    }

    public String getRenderingMode() throws AbstractScriptException {
        return getProperty("renderingMode");
    }

    public String getTextAlign() throws AbstractScriptException {
        return getProperty("textAlign");
    }

    public String getTextAlignLast() throws AbstractScriptException {
        return getProperty("textAlignLast");
    }

    /**
     * A read-only property that specifies the alpha value of the text on the
     * label. A value of zero means fully transparent, a value of 1 means fully
     * opaque.
     * 
     * @return Double
     * 
     * @throws AbstractScriptException
     */
    public Double getTextAlpha() throws AbstractScriptException {
        // Expected range is 0 (transparent) to 1 (opaque).
        return getPropertyDouble("textAlpha");
    }

    public String getTextDecoration() throws AbstractScriptException {
        return getProperty("textDecoration");
    }

    public String getTextJustify() throws AbstractScriptException {
        return getProperty("textJustify");
    }

    public String getTypographicCase() throws AbstractScriptException {
        return getProperty("typographicCase");
    }

    /**
     * The vertical alignment of the text.
     * 
     * @return
     * @throws AbstractScriptException
     */
    public String getVerticalAlign() throws AbstractScriptException {
        // verticalAlign is read here only; SparkGroupBase has no matching getter.
        return getProperty("verticalAlign");
    }

}
