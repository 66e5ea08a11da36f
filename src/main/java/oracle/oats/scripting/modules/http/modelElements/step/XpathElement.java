package oracle.oats.scripting.modules.http.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.EnumExpression;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralBoolean;
import oracle.oats.scripting.models.expressions.LiteralInt;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;
import oracle.oats.scripting.modules.basic.modelElements.step.IAutoCorrelateVarElement;

/**
 * This supports the ability to find an XPath value within web content to utilize as a variable.
 */
@StepDescriptionTypeName(descriptionName = "http.xpath")
public class XpathElement extends StepElement implements IAutoCorrelateVarElement, IDocumentXPath
{
	/** The element type for instances of <code>XpathElement</code>. */
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(XpathElement.class.getName());

	/** The name to create as a variable for use later. */
	public static final String ATTR_NAME = "name";

	/** The XPath expression of the document. */
	public static final String ATTR_DOC_XPATH = "documentXPath";

	/** The XPath expression to find. */
	public static final String ATTR_XPATH = "xpath";

	/** Option to determine of XPath is optional. */
	public static final String ATTR_IS_OPTIONAL = "isOptional";

	/** The index of the XPath result to utilize, if it exists. */
	public static final String ATTR_RESULT_INDEX = "resultIndex";

	/**The attribute for encode option */
	public static final String ATTR_ENCODE_OPTION = "encodeOption";

	/** The last obtained value. */
	public static final String ATTR_LAST_VALUE = "lastValue";


	/**
	 * Constructor
	 *
	 * @param model
	 *            the model
	 */
	public XpathElement(Model model)
	{
		super(ELEMENT_TYPE, model);
	}

	/**
	 * Constructor
	 *
	 * @param elementType
	 *            the element type
	 * @param model
	 *            the model
	 */
	public XpathElement(ModelElementType elementType, Model model)
	{
		super(elementType, model);
	}

	/**
	 * Constructor
	 *
	 * @param model
	 *            the model
	 * @param elementId
	 *            the element id
	 */
	public XpathElement(Model model, int elementId)
	{
		super(model, elementId);
	}

	/**
	 * @return the <code>documentXPath</code> attribute
	 */
	@Override
	public Expression getDocumentXPath()
	{
		return getAttribute(ATTR_DOC_XPATH);
	}

	/**
	 * @param value
	 *            the new <code>documentXPath</code> attribute
	 */
	@Override
	public void setDocumentXPath(Expression value)
	{
		setAttribute(ATTR_DOC_XPATH, value);
	}

	/**
	 * @param value
	 *            the new <code>documentXPath</code> attribute
	 */
	@Override
	public void setDocumentXPath(String value)
	{
		setAttribute(ATTR_DOC_XPATH, value == null ? null : new Literal(value));
	}

	/**
	 * @return the <code>xpath</code> attribute
	 */
	public Expression getXpath()
	{
		return getAttribute(ATTR_XPATH);
	}

	/**
	 * @param xpath the new <code>xpath</code> attribute
	 */
	public void setXpath(Expression xpath)
	{
		setAttribute(ATTR_XPATH, xpath);
	}

	/**
	 * @param xpath the new <code>xpath</code> attribute
	 */
	public void setXpath(String xpath)
	{
		setAttribute(ATTR_XPATH, xpath == null ? null : new Literal(xpath));
	}

	/**
	 * @return the <code>name</code> attribute
	 */
	public Expression getName()
	{
		return getAttribute(ATTR_NAME);
	}

	/**
	 * @param varName the new <code>name</code> attribute
	 */
	public void setName(Expression varName)
	{
		setAttribute(ATTR_NAME, varName);
	}

	/**
	 * @param varName the new <code>name</code> attribute
	 */
	public void setName(String varName)
	{
		// Routes through the Expression overload, so a null name clears the attribute through the
		// same path.
		setName(varName == null ? null : new Literal(varName));
	}

	/**
	 * @return the <code>isOptional</code> attribute, false by default
	 */
	public Expression isOptional()
	{
		// An unset isOptional reads back as LiteralBoolean(false), so it is never null.
		return getAttribute(ATTR_IS_OPTIONAL, new LiteralBoolean(false));
	}

	/**
	 * @param optional the new <code>isOptional</code> attribute
	 */
	public void setIsOptional(Expression optional)
	{
		setAttribute(ATTR_IS_OPTIONAL, optional);
	}

	/**
	 * @param optional the new <code>isOptional</code> attribute
	 */
	public void setIsOptional(boolean optional)
	{
		setAttribute(ATTR_IS_OPTIONAL, new LiteralBoolean(optional));
	}

	/**
	 * @return the <code>resultIndex</code> attribute
	 */
	public Expression getResultIndex()
	{
		return getAttribute(ATTR_RESULT_INDEX);
	}

	/**
	 * @param index the new <code>resultIndex</code> attribute
	 */
	public void setResultIndex(Expression index)
	{
		setAttribute(ATTR_RESULT_INDEX, index);
	}

	/**
	 * @param index the new <code>resultIndex</code> attribute
	 */
	public void setResultIndex(Integer index)
	{
		// The Integer is unboxed only after the null check, so passing null clears the index
		// instead of throwing.
		setAttribute(ATTR_RESULT_INDEX, index == null ? null : new LiteralInt(index.intValue()));
	}


	/*
	 * @see oracle.oats.scripting.models.ModelElement#isLeafElement()
	 */
	public boolean isLeafElement()
	{
		// Always true, so this step is treated as a leaf in the model tree.
		return true;
	}
	/**
	 * @return the <code>encodeOption</code> attribute, 0 by default
	 */
	public Expression getEncodeOption()
	{
		// When encodeOption is unset, a LiteralInt of 0 is returned; the int setter instead stores
		// an EnumExpression.
		return getAttribute(ATTR_ENCODE_OPTION, new LiteralInt(0));
	}

	/**
	 * @param option the new <code>encodeOption</code> attribute
	 */
	public void setEncodeOption(Expression option)
	{
		setAttribute(ATTR_ENCODE_OPTION, option);
	}

	/**
	 * @param option the new <code>encodeOption</code> attribute
	 */
	public void setEncodeOption(int option)
	{
		setAttribute(ATTR_ENCODE_OPTION, new EnumExpression(option));
	}

	/**
	 * Gets the <code>lastValue</code> attribute.
	 *
	 * @return the <code>lastValue</code> attribute.
	 */
	public Expression getLastValue() {
		return getAttribute(ATTR_LAST_VALUE);
	}

	/**
	 * Sets the <code>lastValue</code> attribute.
	 *
	 * @param value the new <code>lastValue</code> attribute to set.
	 */
	public void setLastValue(Expression value) {
		setAttribute(ATTR_LAST_VALUE, value);
	}

	/**
	 * Sets the <code>lastValue</code> attribute.
	 *
	 * @param value the new <code>lastValue</code> attribute to set.
	 */
	public void setLastValue(String value) {
		// A null string clears lastValue through the Expression overload instead of storing an
		// empty Literal.
		setLastValue((value == null) ? null : new Literal(value));
	}


}
