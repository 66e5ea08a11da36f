/*
 * Step element for a variable taken from an HTTP header, holding three expression attributes: the
 * variable name, the header name and the last value. Each attribute has an Expression setter and a
 * String setter; the String setter wraps the text in a Literal, and null clears the attribute.
 * Each getter returns null when its attribute is unset.
 */
package oracle.oats.scripting.modules.http.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;
import oracle.oats.scripting.modules.basic.modelElements.step.IVarElement;

@StepDescriptionTypeName(descriptionName = "http.solveHeader")
public class HeaderVarElement extends StepElement implements IVarElement
{
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(HeaderVarElement.class.getName());
	
	public static final String ATTR_NAME = "varName";
	public static final String ATTR_HEADER_NAME = "headerName";
	public static final String ATTR_LAST_VALUE = "lastValue";
	
	public HeaderVarElement(ModelElementType type, Model model)
	{
		super(type, model);
	}

	public HeaderVarElement(Model model)
	{
		// Delegates to the typed constructor with ELEMENT_TYPE, while the other single-argument
		// constructors in these files call super directly.
		this(ELEMENT_TYPE, model);
	}	
	
	public HeaderVarElement(Model model, int id)
	{
		super(model, id);
	}
	
	public Expression getName()
	{
		return getAttribute(ATTR_NAME, null);
	}

	public void setName(Expression value)
	{
		setAttribute(ATTR_NAME, value);
	}

	public void setName(String value)
	{
		setName(value == null ? null : new Literal(value));
	}

	public Expression getHeaderName()
	{
		return getAttribute(ATTR_HEADER_NAME , null);
	}

	public void setHeaderName(Expression value)
	{
		setAttribute(ATTR_HEADER_NAME, value);
	}
	
	public void setHeaderName(String value) {
		setHeaderName(value == null? null : new Literal(value));
	}

	/**
	 * lastValue is held only as an attribute; nothing in this class changes it except the two
	 * setters.
	 */
	public Expression getLastValue()
	{
		return getAttribute(ATTR_LAST_VALUE, null);
	}

	public void setLastValue(Expression value)
	{
		setAttribute(ATTR_LAST_VALUE, value);
	}
	
	public void setLastValue(String value) {
		setLastValue(value == null? null : new Literal(value));
	}
	
}
