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
 * Class that wraps the mx.controls.Label elements in Flex.
 */
@UserData(data = "FlexLabel")
@UIObjectName(name = "%label.uiObjectName")
public class Label extends FlexObject {
    /** FlexLabel objects are added to FlexRecorders. */
    public Label(FlexFTService ftService, int uid, String id) {
        // A Label is built the same way as other FlexObject elements.
        super(ftService, uid, id);
    }

    /**
     * Recording element click.
     *
     * @param keyModifier The modifier for the key typed. Value picked from the KeyModifier dropdown.
     * @throws AbstractScriptException
     */
    @UserData(data = "Click")
    @TreeIcon(icon = "icons/mouse.gif")
    @TreeText(text = "%label.click.TreeTextText")
    @InsertDialog(name = "%label.click.InsertDialogName", treeOrder = 10)
    @DialogCaption(text = "%label.click.DialogCaptionText")
    @Parameters(ids = { "keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt" })
    @Override
    public void click(KeyModifier keyModifier) throws AbstractScriptException {
        // This is overridden so the click records under Label's own resource text, while still
        // sending the same "Click" event.
        replayEvent("Click", keyModifier);
    }

    /**
     * The value of the text property of the Label element instance.
     *
     * @return The text of the label in unformatted text.
     * @throws AbstractScriptException
     */
    public String getText() throws AbstractScriptException {
        // The plain text comes back with no markup.
        return getProperty("text");
    }

    /**
     * The value of the htmlText property of the Label element instance.
     *
     * @return The text of the label in HTML. Valid HTML markup includes &lt;font&gt;,
     *         &lt;a&gt;, &lt;b&gt;, &lt;i&gt;, and &lt;u&gt; tags, as well as HTML entities.
     * @throws AbstractScriptException
     */
    public String getHtmlText() throws AbstractScriptException {
        // Only the font, a, b, i and u tags plus entities are valid in this markup.
        return getProperty("htmlText");
    }

    /**
     * The value of the color property of the Label element instance.
     *
     * @return The color of text in the label.
     * @throws AbstractScriptException
     */
    public String getColor() throws AbstractScriptException {
        // The text color comes back as text.
        return getProperty("color");
    }

    /**
     * The value of the disabledColor property of the Label element instance.
     *
     * @return The color of text in the label when it is disabled.
     * @throws AbstractScriptException
     */
    public String getDisabledColor() throws AbstractScriptException {
        // The color for disabled text comes back as text.
        return getProperty("disabledColor");
    }

    /**
     * The value of the fontFamily property of the Label element instance.
     *
     * @return The name of the font to use, or a comma-separated list of font names to use.
     * @throws AbstractScriptException
     */
    public String getFontFamily() throws AbstractScriptException {
        // The result may be a comma-separated list of font names, not just one.
        return getProperty("fontFamily");
    }

    /**
     * The value of the fontSize property of the Label element instance.
     *
     * @return The size in pixels of text in the component.
     * @throws AbstractScriptException
     */
    public Double getFontSize() throws AbstractScriptException {
        // The font size in pixels is read as a Double.
        return getPropertyDouble("fontSize");
    }

    /**
     * The value of the fontStyle property of the Label element instance.
     *
     * @return Determines whether the text is italic font.
     * @throws AbstractScriptException
     */
    public String getFontStyle() throws AbstractScriptException {
        // The font style comes back as a string, not a Boolean.
        return getProperty("fontStyle");
    }

    /**
     * The value of the fontWeight property of the Label element instance.
     *
     * @return Determines whether the text is boldface.
     * @throws AbstractScriptException
     */
    public String getFontWeight() throws AbstractScriptException {
        // The font weight comes back as a string, not a Boolean.
        return getProperty("fontWeight");
    }

    /**
     * The value of the textAlign property of the Label element instance.
     *
     * @return Horizontal alignment of the text within the component.
     * @throws AbstractScriptException
     */
    public String getTextAlign() throws AbstractScriptException {
        // The alignment comes back as a string.
        return getProperty("textAlign");
    }

    /**
     * The value of the textDecoration property of the Label element instance.
     *
     * @return Type of decoration used for text, such as underlining.
     * @throws AbstractScriptException
     */
    public String getTextDecoration() throws AbstractScriptException {
        // The text decoration comes back as a string.
        return getProperty("textDecoration");
    }

    /**
     * The value of the textIndent property of the Label element instance.
     *
     * @return Amount of indentation of the first line of text in the label, in pixels.
     * @throws AbstractScriptException
     */
    public Integer getTextIndent() throws AbstractScriptException {
        // The indent is read as an Integer in pixels, unlike fontSize, which is read as a Double.
        return getPropertyInt("textIndent");
    }
}
