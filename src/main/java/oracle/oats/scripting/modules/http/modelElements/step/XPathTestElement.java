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

/**
 * This supports the ability to test for the existence of an XPath within web content.
 */
@StepDescriptionTypeName(descriptionName = "http.testxpath")
public class XPathTestElement extends StepElement
{
	/** The element type for instances of <code>XPathTestElement</code>. */
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(XPathTestElement.class.getName());

	/** The name to create as a variable for use later. */
	public static final String ATTR_NAME = "name";

	/** The XPath expression to find. */
	public static final String ATTR_XPATH = "xpath";

	/** The index of the XPath result to utilize, if it exists. */
	public static final String ATTR_RESULT_INDEX = "resultIndex";

	/** The text to verify for the XPath. */
	public static final String ATTR_TEXT_TO_VERIFY = "textToVerify";

	/** The presence of the text for the XPath. */
	public static final String ATTR_TEXT_PRESENCE = "textPresence";

	/** The match option. */
	public static final String ATTR_MATCH_OPTION = "matchOption";

	/** The option to perform verify only (success on continue) or stop on failure operation. */
	public static final String ATTR_VERIFY_ONLY = "verifyOnly";


	/**
	 * Constructs a new <code>XPathTestElement</code>.
	 *
	 * @param model the model that contains the new <code>XPathTestElement</code>.
	 */
	public XPathTestElement(Model model) {
		super(ELEMENT_TYPE, model);
	}

	/**
	 * Constructs a new <code>XPathTestElement</code>.
	 *
	 * @param elementType the element type to use.
	 * @param model       the model.
	 */
	public XPathTestElement(ModelElementType elementType, Model model) {
		super(elementType, model);
	}

	/**
	 * Constructs a new <code>XPathTestElement</code>.
	 *
	 * @param model the model.
	 * @param id    the model id to use.
	 */
	public XPathTestElement(Model model, int id) {
		super(model, id);
	}

	/**
	 * Gets the <code>name</code> attribute.
	 *
	 * @return the <code>name</code> attribute.
	 */
	public Expression getName() {
		return getAttribute(ATTR_NAME);
	}

	/**
	 * Sets the <code>name</code> attribute.
	 *
	 * @param value the new <code>name</code> attribute to set.
	 */
	public void setName(Expression value) {
		setAttribute(ATTR_NAME, value);
	}

	/**
	 * Sets the <code>name</code> attribute.
	 *
	 * @param value the new <code>name</code> attribute to set.
	 */
	public void setName(String value) {
		// A null string clears the attribute instead of storing an empty Literal; the same null
		// rule applies to every String and Integer setter below.
		setAttribute(ATTR_NAME, (value == null) ? null : new Literal(value));
	}

	/**
	 * Gets the <code>xpath</code> attribute.
	 *
	 * @return the <code>xpath</code> attribute.
	 */
	public Expression getXPath() {
		return getAttribute(ATTR_XPATH);
	}

	/**
	 * Sets the <code>xpath</code> attribute.
	 *
	 * @param value the new <code>xpath</code> attribute to set.
	 */
	public void setXPath(Expression value) {
		setAttribute(ATTR_XPATH, value);
	}

	/**
	 * Sets the <code>xpath</code> attribute.
	 *
	 * @param value the new <code>xpath</code> attribute to set.
	 */
	public void setXPath(String value) {
		setAttribute(ATTR_XPATH, (value == null) ? null : new Literal(value));
	}

	/**
	 * Gets the <code>resultIndex</code> attribute.
	 *
	 * @return the <code>resultIndex</code> attribute.
	 */
	public Expression getResultIndex() {
		return getAttribute(ATTR_RESULT_INDEX);
	}

	/**
	 * Sets the <code>resultIndex</code> attribute.
	 *
	 * @param value the new <code>resultIndex</code> attribute.
	 */
	public void setResultIndex(Expression value) {
		setAttribute(ATTR_RESULT_INDEX, value);
	}

	/**
	 * Sets the <code>resultIndex</code> attribute.
	 *
	 * @param value the new <code>resultIndex</code> attribute.
	 */
	public void setResultIndex(Integer value) {
		// The Integer is unboxed only after the null check, so passing null clears the index
		// instead of throwing.
		setAttribute(ATTR_RESULT_INDEX, (value == null) ? null : new LiteralInt(value.intValue()));
	}

	/**
	 * Gets the <code>textToVerify</code> attribute.
	 *
	 * @return the <code>textToVerify</code> attribute.
	 */
	public Expression getTextToVerify() {
		return getAttribute(ATTR_TEXT_TO_VERIFY);
	}

	/**
	 * Sets the <code>textToVerify</code> attribute.
	 *
	 * @param value the new <code>textToVerify</code> attribute.
	 */
	public void setTextToVerify(Expression value) {
		setAttribute(ATTR_TEXT_TO_VERIFY, value);
	}

	/**
	 * Sets the <code>textToVerify</code> attribute.
	 *
	 * @param value the new <code>textToVerify</code> attribute.
	 */
	public void setTextToVerify(String value) {
		setAttribute(ATTR_TEXT_TO_VERIFY, (value == null) ? null : new Literal(value));
	}

	/**
	 * Gets the <code>textPresence</code> attribute.
	 *
	 * @return the <code>textPresence</code> attribute.
	 */
	public Expression getTextPresence() {
		// When textPresence has never been set, a LiteralInt of 0 is returned as the default
		// rather than null.
		return getAttribute(ATTR_TEXT_PRESENCE, new LiteralInt(0));
	}

	/**
	 * Sets the <code>textPresence</code> attribute.
	 *
	 * @param value the new <code>textPresence</code> attribute.
	 */
	public void setTextPresence(Expression value) {
		setAttribute(ATTR_TEXT_PRESENCE, value);
	}

	/**
	 * Sets the <code>textPresence</code> attribute.
	 *
	 * @param value
	 *            the new <code>textPresence</code> attribute
	 */
	public void setTextPresence(int value) {
		// The int overload stores an EnumExpression, whereas an unset value reads back as a
		// LiteralInt(0), so the stored and default expression types differ.
		setAttribute(ATTR_TEXT_PRESENCE, new EnumExpression(value));
	}

	/**
	 * @return the <code>matchOption</code> attribute
	 */
	public Expression getMatchOption()
	{
		// Like textPresence, matchOption reads back as a LiteralInt(0) when unset and is stored as
		// an EnumExpression through the int setter.
		return getAttribute(ATTR_MATCH_OPTION, new LiteralInt(0));
	}

	/**
	 * @param value
	 *            the new <code>matchOption</code> attribute
	 */
	public void setMatchOption(Expression value)
	{
		setAttribute(ATTR_MATCH_OPTION, value);
	}

	/**
	 * @param value
	 *            the new <code>matchOption</code> attribute
	 */
	public void setMatchOption(int value)
	{
		setAttribute(ATTR_MATCH_OPTION, new EnumExpression(value));
	}

	/**
	 * @param verifyOnly the new state of the verify only attribute
	 */
	public void setVerifyOnly(boolean verifyOnly) {
		// The primitive setter always stores a value, so this attribute cannot be cleared through
		// this overload.
		setAttribute(ATTR_VERIFY_ONLY, new LiteralBoolean(verifyOnly));
	}

	/**
	 * @return the state of the verify only attribute
	 */
	public boolean isVerifyOnly() {
		// An element with no verifyOnly attribute reports false.
		return getBooleanAttr(ATTR_VERIFY_ONLY, false);
	}

	/*
	 * @see oracle.oats.scripting.models.ModelElement#isLeafElement()
	 */
	public boolean isLeafElement()
	{
		// Always true, so this test step is treated as a leaf in the model tree.
		return true;
	}

}
