/*
 * Gives test scripts read access to the text layout, padding and mask properties of a Spark rich
 * text object. Each getter fetches one named property through the inherited getProperty,
 * getPropertyDouble or getPropertyBool, picked by its return type. Unlike SparkRichEditableText it
 * extends SparkTextBase and declares no replay methods, so it adds no actions of its own. No
 * fields are declared; the constructor only forwards the service, record id and qualified name.
 */
package oracle.oats.scripting.modules.flexFT.api.elements;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.flexFT.api.FlexFTService;

/**
 * The UserData string and the %-prefixed UIObjectName key are annotation literals, so they stay
 * fixed if the Java class is renamed.
 */
@UserData(data = "SparkRichText")
@UIObjectName(name = "%sparkRichText.uiObjectName")
public class SparkRichText extends SparkTextBase {

	/**
	 * All state passes to SparkTextBase; this subclass holds nothing.
	 */
	public SparkRichText(FlexFTService service, int recid, String qName) {
        super(service, recid, qName);
    }
	    
	/**
	 * Each getter is one call keyed by a string literal, so a misspelled property name compiles
	 * and fails only when the script runs.
	 */
	public String getAlignmentBaseline() throws AbstractScriptException {
        
        return getProperty( "alignmentBaseline" );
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
	
	public String getColor() throws AbstractScriptException {
        
        return getProperty( "color" );
    }
	
	/**
	 * Double results are boxed; compare them with equals or after unboxing, since == on two Double
	 * objects compares identity.
	 */
	public Double getColumnGap() throws AbstractScriptException {
        
        return getPropertyDouble( "columnGap" );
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
	
	public String getDominantBaseline() throws AbstractScriptException {
        
        return getProperty( "dominantBaseline" );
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
	
	/**
	 * lineThrough is a Boolean, while getTextDecoration further down returns a String, so related
	 * styling comes back in different types.
	 */
	public Boolean getLineThrough() throws AbstractScriptException {
        
        return getPropertyBool( "lineThrough" );
    }
	
	public String getLocale() throws AbstractScriptException {
        
        return getProperty( "locale" );
    }
	
	/**
	 * The two luminosity flags and getMaskType are mask-related properties that
	 * SparkRichEditableText does not read; unboxing either flag into a primitive throws
	 * NullPointerException on a null result.
	 */
	public Boolean getLuminosityClip() throws AbstractScriptException {
        
        return getPropertyBool( "luminosityClip" );
    }
	
	public Boolean getLuminosityInvert() throws AbstractScriptException {
        
        return getPropertyBool( "luminosityInvert" );
    }
	
	public String getMaskType() throws AbstractScriptException {
        
        return getProperty( "maskType" );
    }
	
	/**
	 * The four padding values are four separate calls, so reading them all costs four property
	 * fetches.
	 */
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
	
	public String getTabStops() throws AbstractScriptException {
        
        return getProperty( "tabStops" );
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
	
	/**
	 * Read as a plain String through getProperty, with no conversion to a Java type.
	 */
	public String getTextDecoration() throws AbstractScriptException {
        
        return getProperty( "textDecoration" );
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
	
	public String getVerticalAlign() throws AbstractScriptException {
        
        return getProperty( "verticalAlign" );
    }
	
	/**
	 * Returned as the raw String, so callers compare it as text.
	 */
	public String getWhiteSpaceCollapse() throws AbstractScriptException {
        
        return getProperty( "whiteSpaceCollapse" );
    }

}
