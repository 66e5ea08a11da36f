/*
 * Drives a Spark skinnable text component from test scripts: five action methods replay user
 * events and a long run of getters reads the component's text and style properties. Each action
 * forwards a fixed event name plus its arguments, in declaration order, to the inherited
 * replayEvent, and each getter passes one fixed property name to an inherited typed lookup
 * (getProperty, getPropertyBool, getPropertyDouble or getPropertyInt). The class holds no state of
 * its own, so as far as this code is concerned actions and getters can be called in any order, and
 * each call reaches the component only through the service, record id and path given to the
 * constructor.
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
 * The type tag in UserData is the class name itself; the action methods below use the same
 * annotation to tag each of their events.
 */
@UserData(data = "SparkSkinnableTextBase")
@UIObjectName(name = "%sparkSkinnableTextBase.uiObjectName")
public class SparkSkinnableTextBase extends SparkObject {

	/**
	 * Arguments pass straight to SparkObject; no fields are added here.
	 */
	public SparkSkinnableTextBase(FlexFTService service, int recid, String path) {
		super(service, recid, path);
	}
	
	/**
	 * Annotation set shared by all five actions: Parameters lists the argument ids in the same
	 * order as the method parameters, the caption, insert-dialog and tree-text values are
	 * %-prefixed keys under sparkSkinnableTextBase followed by the action name, every action uses
	 * treeOrder 10, and TreeIcon picks the keyboard or mouse icon.
	 */
	@Parameters(ids={"text"})
	@DialogCaption(text="%sparkSkinnableTextBase.input.DialogCaptionText")
	@InsertDialog(name="%sparkSkinnableTextBase.input.InsertDialogName", treeOrder=10)
	@TreeText(text="%sparkSkinnableTextBase.input.TreeTextText")
	@UserData(data = "Input")
	@TreeIcon(icon = "icons/keyboard.gif")
	public void input(String text) throws AbstractScriptException {
		// The event name is the same literal as this method's UserData value; the text goes to
		// replayEvent as given, with no length check against getMaxChars.
		this.replayEvent("Input", text);
	}

	/**
	 * delta is an Integer wrapper, so a script may pass null; this method forwards it without
	 * checking its sign or value.
	 */
	@Parameters(ids={"delta"})
	@DialogCaption(text="%sparkSkinnableTextBase.mouseScroll.DialogCaptionText")
	@InsertDialog(name="%sparkSkinnableTextBase.mouseScroll.InsertDialogName", treeOrder=10)
	@TreeText(text="%sparkSkinnableTextBase.mouseScroll.TreeTextText")
	@UserData(data = "MouseScroll")
	@TreeIcon(icon = "icons/mouse.gif")
	public void mouseScroll(Integer delta) throws AbstractScriptException {
		this.replayEvent("MouseScroll", delta);
	}

	/**
	 * Two ids carry a number-to-constant table after a colon: scrollDirection maps 1 to horizontal
	 * and 2 to vertical, and scrollDetail maps 1 through 14, from atLeft to thumbPosition; both
	 * tables start at 1, unlike the 0-based keyModifier table on type.
	 */
	@Parameters(ids={"position","scrollDirection:1=ScrollDirection.horizontal,2=ScrollDirection.vertical","scrollDetail:1=ScrollDetail.atLeft,2=ScrollDetail.atTop,3=ScrollDetail.atRight,4=ScrollDetail.atBottom,5=ScrollDetail.lineLeft,6=ScrollDetail.lineUp,7=ScrollDetail.lineRight,8=ScrollDetail.lineDown,9=ScrollDetail.pageLeft,10=ScrollDetail.pageUp,11=ScrollDetail.pageRight,12=ScrollDetail.pageDown,13=ScrollDetail.thumbTrack,14=ScrollDetail.thumbPosition"})
	@DialogCaption(text="%sparkSkinnableTextBase.scroll.DialogCaptionText")
	@InsertDialog(name="%sparkSkinnableTextBase.scroll.InsertDialogName", treeOrder=10)
	@TreeText(text="%sparkSkinnableTextBase.scroll.TreeTextText")
	@UserData(data = "Scroll")
	@TreeIcon(icon = "icons/mouse.gif")
	public void scroll(Integer position, ScrollDirection scrollDirection, ScrollDetail scrollDetail) throws AbstractScriptException {
		// position, scrollDirection and scrollDetail reach replayEvent in this order, which
		// matches the order of ids in the Parameters annotation.
		this.replayEvent("Scroll", position, scrollDirection, scrollDetail);
	}

	@Parameters(ids={"beginIndex","endIndex"})
	@DialogCaption(text="%sparkSkinnableTextBase.selectText.DialogCaptionText")
	@InsertDialog(name="%sparkSkinnableTextBase.selectText.InsertDialogName", treeOrder=10)
	@TreeText(text="%sparkSkinnableTextBase.selectText.TreeTextText")
	@UserData(data = "SelectText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void selectText(Integer beginIndex, Integer endIndex) throws AbstractScriptException {
		// beginIndex and endIndex are forwarded as given; nothing here checks that either is
		// non-null or that beginIndex does not exceed endIndex.
		this.replayEvent("SelectText", beginIndex, endIndex);
	}

	/**
	 * The keyModifier table numbers its constants as a sum of Ctrl=1, Shift=2 and Alt=4, with None
	 * as 0: for example CtrlAlt is 1+4=5 and CtrlShiftAlt is 1+2+4=7.
	 */
	@Parameters(ids={"keyCode","keyModifier:0=KeyModifier.None,1=KeyModifier.Ctrl,2=KeyModifier.Shift,3=KeyModifier.CtrlShift,4=KeyModifier.Alt,5=KeyModifier.CtrlAlt,6=KeyModifier.ShiftAlt,7=KeyModifier.CtrlShiftAlt"})
	@DialogCaption(text="%sparkSkinnableTextBase.type.DialogCaptionText")
	@InsertDialog(name="%sparkSkinnableTextBase.type.InsertDialogName", treeOrder=10)
	@TreeText(text="%sparkSkinnableTextBase.type.TreeTextText")
	@UserData(data = "Type")
	@TreeIcon(icon = "icons/keyboard.gif")
	public void type(String keyCode, KeyModifier keyModifier) throws AbstractScriptException {
		// keyCode is a String, not a numeric code, and goes to replayEvent unchanged together with
		// the KeyModifier constant.
		this.replayEvent("Type", keyCode, keyModifier);
	}

	
	/**
	 * From here on the getters are ordered alphabetically by property name; String getters return
	 * the value as text with no parsing.
	 */
	public String getAlignmentBaseline() throws AbstractScriptException
	{
		return this.getProperty("alignmentBaseline");
	}

	/**
	 * baselinePosition is read as a Double, unlike the String alignmentBaseline and
	 * dominantBaseline settings.
	 */
	public Double getBaselinePosition() throws AbstractScriptException
	{
		return this.getPropertyDouble("baselinePosition");
	}

	public String getBlockProgression() throws AbstractScriptException
	{
		return this.getProperty("blockProgression");
	}

	public Double getBorderAlpha() throws AbstractScriptException
	{
		return this.getPropertyDouble("borderAlpha");
	}

	public String getBorderColor() throws AbstractScriptException
	{
		return this.getProperty("borderColor");
	}

	/**
	 * Boolean getters such as borderVisible, displayAsPassword, editable, enableIME and selectable
	 * return the wrapper type, so unboxing a null result into a primitive throws
	 * NullPointerException.
	 */
	public Boolean getBorderVisible() throws AbstractScriptException
	{
		return this.getPropertyBool("borderVisible");
	}

	public String getBreakOpportunity() throws AbstractScriptException
	{
		return this.getProperty("breakOpportunity");
	}

	public String getCffHinting() throws AbstractScriptException
	{
		return this.getProperty("cffHinting");
	}

	public String getColor() throws AbstractScriptException
	{
		return this.getProperty("color");
	}

	public Double getContentBackgroundAlpha() throws AbstractScriptException
	{
		return this.getPropertyDouble("contentBackgroundAlpha");
	}

	public String getContentBackgroundColor() throws AbstractScriptException
	{
		return this.getProperty("contentBackgroundColor");
	}

	public String getDigitCase() throws AbstractScriptException
	{
		return this.getProperty("digitCase");
	}

	public String getDigitWidth() throws AbstractScriptException
	{
		return this.getProperty("digitWidth");
	}

	public String getDirection() throws AbstractScriptException
	{
		return this.getProperty("direction");
	}

	public Boolean getDisplayAsPassword() throws AbstractScriptException
	{
		return this.getPropertyBool("displayAsPassword");
	}

	public String getDominantBaseline() throws AbstractScriptException
	{
		return this.getProperty("dominantBaseline");
	}

	public Boolean getEditable() throws AbstractScriptException
	{
		return this.getPropertyBool("editable");
	}

	public Boolean getEnableIME() throws AbstractScriptException
	{
		return this.getPropertyBool("enableIME");
	}

	public Double getFocusAlpha() throws AbstractScriptException
	{
		return this.getPropertyDouble("focusAlpha");
	}

	public String getFocusColor() throws AbstractScriptException
	{
		return this.getProperty("focusColor");
	}

	public String getFocusedTextSelectionColor() throws AbstractScriptException
	{
		return this.getProperty("focusedTextSelectionColor");
	}

	public String getFontFamily() throws AbstractScriptException
	{
		return this.getProperty("fontFamily");
	}

	public String getFontLookup() throws AbstractScriptException
	{
		return this.getProperty("fontLookup");
	}

	public Double getFontSize() throws AbstractScriptException
	{
		return this.getPropertyDouble("fontSize");
	}

	public String getFontStyle() throws AbstractScriptException
	{
		return this.getProperty("fontStyle");
	}

	public String getFontWeight() throws AbstractScriptException
	{
		return this.getProperty("fontWeight");
	}

	public String getImeMode() throws AbstractScriptException
	{
		return this.getProperty("imeMode");
	}

	public String getInactiveTextSelectionColor() throws AbstractScriptException
	{
		return this.getProperty("inactiveTextSelectionColor");
	}

	public String getJustificationRule() throws AbstractScriptException
	{
		return this.getProperty("justificationRule");
	}

	public String getJustificationStyle() throws AbstractScriptException
	{
		return this.getProperty("justificationStyle");
	}

	public String getKerning() throws AbstractScriptException
	{
		return this.getProperty("kerning");
	}

	public String getLeadingModel() throws AbstractScriptException
	{
		return this.getProperty("leadingModel");
	}

	public String getLigatureLevel() throws AbstractScriptException
	{
		return this.getProperty("ligatureLevel");
	}

	public String getLineBreak() throws AbstractScriptException
	{
		return this.getProperty("lineBreak");
	}

	public Boolean getLineThrough() throws AbstractScriptException
	{
		return this.getPropertyBool("lineThrough");
	}

	public String getLocale() throws AbstractScriptException
	{
		return this.getProperty("locale");
	}

	/**
	 * One of three getters on the Integer lookup, with selectionActivePosition and
	 * selectionAnchorPosition; every other numeric getter in this class uses the Double lookup.
	 */
	public Integer getMaxChars() throws AbstractScriptException
	{
		return this.getPropertyInt("maxChars");
	}

	public Double getMaxWidth() throws AbstractScriptException
	{
		return this.getPropertyDouble("maxWidth");
	}

	public Double getPaddingBottom() throws AbstractScriptException
	{
		return this.getPropertyDouble("paddingBottom");
	}

	public Double getPaddingLeft() throws AbstractScriptException
	{
		return this.getPropertyDouble("paddingLeft");
	}

	public Double getPaddingRight() throws AbstractScriptException
	{
		return this.getPropertyDouble("paddingRight");
	}

	public Double getPaddingTop() throws AbstractScriptException
	{
		return this.getPropertyDouble("paddingTop");
	}

	public Double getParagraphEndIndent() throws AbstractScriptException
	{
		return this.getPropertyDouble("paragraphEndIndent");
	}

	public Double getParagraphSpaceAfter() throws AbstractScriptException
	{
		return this.getPropertyDouble("paragraphSpaceAfter");
	}

	public Double getParagraphSpaceBefore() throws AbstractScriptException
	{
		return this.getPropertyDouble("paragraphSpaceBefore");
	}

	public Double getParagraphStartIndent() throws AbstractScriptException
	{
		return this.getPropertyDouble("paragraphStartIndent");
	}

	public String getRenderingMode() throws AbstractScriptException
	{
		return this.getProperty("renderingMode");
	}

	public String getRestrict() throws AbstractScriptException
	{
		return this.getProperty("restrict");
	}

	public Boolean getSelectable() throws AbstractScriptException
	{
		return this.getPropertyBool("selectable");
	}

	public Integer getSelectionActivePosition() throws AbstractScriptException
	{
		return this.getPropertyInt("selectionActivePosition");
	}

	public Integer getSelectionAnchorPosition() throws AbstractScriptException
	{
		return this.getPropertyInt("selectionAnchorPosition");
	}

	public String getSelectionHighlighting() throws AbstractScriptException
	{
		return this.getProperty("selectionHighlighting");
	}

	/**
	 * tabStops comes back as one String, not a list; any splitting into individual stops is left
	 * to the caller.
	 */
	public String getTabStops() throws AbstractScriptException
	{
		return this.getProperty("tabStops");
	}

	/**
	 * text is read through the plain String lookup, under the same name that input uses as its
	 * parameter id.
	 */
	public String getText() throws AbstractScriptException
	{
		return this.getProperty("text");
	}

	public String getTextAlign() throws AbstractScriptException
	{
		return this.getProperty("textAlign");
	}

	public String getTextAlignLast() throws AbstractScriptException
	{
		return this.getProperty("textAlignLast");
	}

	public Double getTextAlpha() throws AbstractScriptException
	{
		return this.getPropertyDouble("textAlpha");
	}

	public String getTextDecoration() throws AbstractScriptException
	{
		return this.getProperty("textDecoration");
	}

	public Double getTextIndent() throws AbstractScriptException
	{
		return this.getPropertyDouble("textIndent");
	}

	public String getTextJustify() throws AbstractScriptException
	{
		return this.getProperty("textJustify");
	}

	public String getTextRotation() throws AbstractScriptException
	{
		return this.getProperty("textRotation");
	}

	public String getTypographicCase() throws AbstractScriptException
	{
		return this.getProperty("typographicCase");
	}

	public String getUnfocusedTextSelectionColor() throws AbstractScriptException
	{
		return this.getProperty("unfocusedTextSelectionColor");
	}

	public String getVerticalAlign() throws AbstractScriptException
	{
		return this.getProperty("verticalAlign");
	}

	public String getWhiteSpaceCollapse() throws AbstractScriptException
	{
		return this.getProperty("whiteSpaceCollapse");
	}
}
