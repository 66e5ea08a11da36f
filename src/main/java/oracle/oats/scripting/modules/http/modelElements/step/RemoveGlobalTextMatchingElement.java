/*
 * Defines a leaf step element that holds only the name of a global text-matching rule to remove.
 * The name is kept as an expression attribute; the String setter wraps it in a Literal, and
 * passing null clears it.
 */
package oracle.oats.scripting.modules.http.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;

public class RemoveGlobalTextMatchingElement extends StepElement
{
	public final static ModelElementType ELEMENT_TYPE = new ModelElementType(RemoveGlobalTextMatchingElement.class.getName());
	public final static String ATTR_NAME = "name";
	
	public RemoveGlobalTextMatchingElement(Model model)
	{
		super(ELEMENT_TYPE, model);
	}
	public RemoveGlobalTextMatchingElement(ModelElementType type, Model model) 
	{
		super(type, model);
	}
	public RemoveGlobalTextMatchingElement(Model model, int id)
	{
		super(model, id);
	}
	
	
	public Expression getName()
	{
		return getAttribute(ATTR_NAME);
	}

	public void setName(Expression value)
	{
		setAttribute(ATTR_NAME, value);
	}

	public void setName(String value)
	{
		setAttribute(ATTR_NAME, (value == null) ? null : new Literal(value));
	}

	
	public boolean isLeafElement()
	{
		return(true);
	}
}
