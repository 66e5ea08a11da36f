/*
 * Defines a leaf step element for an HTTP referer variable whose name, document XPath and last
 * value are stored as expression attributes. Each attribute has an Expression setter that stores
 * the value as given and a String setter that wraps it in a Literal or clears it when passed null.
 * The XPath comes through the IDocumentXPath interface and the name through IVarElement.
 */
package oracle.oats.scripting.modules.http.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;
import oracle.oats.scripting.modules.basic.modelElements.step.IVarElement;

@StepDescriptionTypeName(descriptionName = "http.referer")
public class RefererElement extends StepElement implements IVarElement, IDocumentXPath
{
	public final static ModelElementType ELEMENT_TYPE = new ModelElementType(RefererElement.class.getName());
	public final static String ATTR_DOC_XPATH = "documentXPath";
	/**
	 * Stores the most recent value; it has its own accessors outside the two interfaces.
	 */
	public final static String ATTR_LAST_VALUE = "lastValue";
	public final static String ATTR_NAME = "name";
	
	public RefererElement(Model model)
	{
		super(ELEMENT_TYPE, model);
	}

	public RefererElement(ModelElementType type, Model model) 
	{
		super(type, model);
	}
	
	public RefererElement(Model model, int id)
	{
		super(model, id);
	}

	@Override
	public Expression getName()
	{
		return getAttribute(ATTR_NAME);
	}

	@Override
	public void setName(Expression value)
	{
		setAttribute(ATTR_NAME, value);
	}

	@Override
	public void setName(String value)
	{
		setAttribute(ATTR_NAME, (value == null) ? null : new Literal(value));
	}
	
	@Override
	public Expression getDocumentXPath()
	{
		return getAttribute(ATTR_DOC_XPATH);
	}
	
	@Override
	public void setDocumentXPath(Expression value)
	{
		setAttribute(ATTR_DOC_XPATH, value);
		
	}

	@Override
	public void setDocumentXPath(String value)
	{
		setAttribute(ATTR_DOC_XPATH, (value == null) ? null : new Literal(value));
	}
	
	public Expression getLastValue()
	{
		return getAttribute(ATTR_LAST_VALUE);
	}

	public void setLastValue(Expression value)
	{
		setAttribute(ATTR_LAST_VALUE, value);
	}

	public void setLastValue(String value)
	{
		setAttribute(ATTR_LAST_VALUE, (value == null) ? null : new Literal(value));
	}
	
	/**
	 * Marked as a leaf, so it is not treated as a container of child steps.
	 */
	@Override
	public boolean isLeafElement()
	{
		return(true);
	}
}
