/*
 * Exposes a Spark slider to test scripts as typed, read-only property getters over SparkTrackBase.
 * Every getter forwards one fixed property name to an inherited lookup and returns the result
 * unchanged: String for text and enumerated styles, Boolean for flags and Double for numbers. No
 * fields or event-replay methods are declared here, so any state a call depends on lives in the
 * superclass.
 */
package oracle.oats.scripting.modules.flexFT.api.elements;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.flexFT.api.FlexFTService;

/**
 * UserData holds the bare class name and UIObjectName a %sparkSlider key, matching the naming used
 * by the other element classes.
 */
@UserData(data = "SparkSlider")
@UIObjectName(name = "%sparkSlider.uiObjectName")
public class SparkSlider extends SparkTrackBase {

	/**
	 * Arguments are handed to SparkTrackBase unchanged.
	 */
	public SparkSlider(FlexFTService service, int recid, String path) {
		super(service, recid, path);
	}

	/**
	 * Getters are ordered alphabetically by property name; apart from liveDragging they cover the
	 * same text and focus styles as SparkSkinnableDataContainer, which also adds autoLayout and
	 * focusThickness.
	 */
	public String getAlignmentBaseline() throws AbstractScriptException
	{
		return this.getProperty("alignmentBaseline");
	}

	public String getCffHinting() throws AbstractScriptException
	{
		return this.getProperty("cffHinting");
	}

	public String getColor() throws AbstractScriptException
	{
		return this.getProperty("color");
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

	public String getDominantBaseline() throws AbstractScriptException
	{
		return this.getProperty("dominantBaseline");
	}

	/**
	 * focusAlpha, fontSize and textAlpha are the Double-typed reads; every other non-flag style
	 * here comes back as an unparsed String.
	 */
	public Double getFocusAlpha() throws AbstractScriptException
	{
		return this.getPropertyDouble("focusAlpha");
	}

	public String getFocusColor() throws AbstractScriptException
	{
		return this.getProperty("focusColor");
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

	public String getLigatureLevel() throws AbstractScriptException
	{
		return this.getProperty("ligatureLevel");
	}

	public Boolean getLineThrough() throws AbstractScriptException
	{
		return this.getPropertyBool("lineThrough");
	}

	/**
	 * liveDragging is the only slider-specific property here; like lineThrough it is a Boolean
	 * wrapper, so a null result cannot be unboxed to a primitive without a NullPointerException.
	 */
	public Boolean getLiveDragging() throws AbstractScriptException
	{
		return this.getPropertyBool("liveDragging");
	}

	public String getLocale() throws AbstractScriptException
	{
		return this.getProperty("locale");
	}

	public String getRenderingMode() throws AbstractScriptException
	{
		return this.getProperty("renderingMode");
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

	public String getTextJustify() throws AbstractScriptException
	{
		return this.getProperty("textJustify");
	}

	public String getTypographicCase() throws AbstractScriptException
	{
		return this.getProperty("typographicCase");
	}
}
