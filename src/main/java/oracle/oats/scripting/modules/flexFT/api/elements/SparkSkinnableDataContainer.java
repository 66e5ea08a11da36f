/*
 * Gives test scripts read-only access to the style properties of a Spark skinnable data container.
 * Each getter passes one fixed property name to a lookup inherited from
 * SparkSkinnableContainerBase and returns the result with no conversion of its own: getProperty
 * for text values, getPropertyBool for flags and getPropertyDouble for numbers. The class declares
 * no fields and no event-replay methods, so every call depends only on the service, record id and
 * path handed to the constructor.
 */
package oracle.oats.scripting.modules.flexFT.api.elements;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.flexFT.api.FlexFTService;

/**
 * UserData carries the bare type name, identical to the class name, and UIObjectName a %-prefixed
 * key of the form %sparkSkinnableDataContainer.uiObjectName, the same pattern the sibling element
 * classes use.
 */
@UserData(data = "SparkSkinnableDataContainer")
@UIObjectName(name = "%sparkSkinnableDataContainer.uiObjectName")
public class SparkSkinnableDataContainer extends SparkSkinnableContainerBase {

	/**
	 * All three arguments go to the superclass unchanged; nothing is stored here, so the getters
	 * below work only through what the superclass keeps.
	 */
	public SparkSkinnableDataContainer(FlexFTService service, int recid, String path) {
		super(service, recid, path);
	}

	
	
	/**
	 * Getters are ordered alphabetically by property name; each String getter returns the property
	 * value as text with no parsing, so colors and enumerated settings arrive in whatever text
	 * form the lookup yields.
	 */
	public String getAlignmentBaseline() throws AbstractScriptException
	{
		return this.getProperty("alignmentBaseline");
	}

	/**
	 * Declared as the wrapper Boolean, so assigning the result to a primitive boolean throws
	 * NullPointerException if the lookup returns null.
	 */
	public Boolean getAutoLayout() throws AbstractScriptException
	{
		return this.getPropertyBool("autoLayout");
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
	 * Numeric styles such as focusAlpha, focusThickness, fontSize and textAlpha use the Double
	 * lookup; the quoted name is the only thing that selects the value, so it must match the
	 * property name exactly.
	 */
	public Double getFocusAlpha() throws AbstractScriptException
	{
		return this.getPropertyDouble("focusAlpha");
	}

	public String getFocusColor() throws AbstractScriptException
	{
		return this.getProperty("focusColor");
	}

	public Double getFocusThickness() throws AbstractScriptException
	{
		return this.getPropertyDouble("focusThickness");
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
