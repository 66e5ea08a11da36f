/*
 * Abstract object-action step that writes a value into a script variable. It holds the target
 * variable name and the attribute to read as expression attributes. Each value can be set as an
 * Expression or as a String; a non-null String is wrapped in a Literal, and null is passed on
 * unwrapped.
 */
package oracle.oats.scripting.modules.functionalTest.modelElements.stepModel;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.modules.basic.modelElements.step.IVarElement;

public abstract class StoreAttributeElement extends AbstractObjectActionElement implements IVarElement
{
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(StoreAttributeElement.class.getName());
	/**
	 * Public attribute keys, so other code can read the stored expressions by name.
	 */
	public static final String ATTR_NAME = "name";
	public static final String ATTR_ATTRIBUTE = "attribute";

	public StoreAttributeElement(Model m)
	{
		super(StoreAttributeElement.ELEMENT_TYPE, m);
	}
	
	public StoreAttributeElement(ModelElementType type, Model m)
	{
		super(type, m);
	}
	
	public StoreAttributeElement(Model m, int id)
	{
		super(m, id);
	}
	
	public Expression getName()
	{
		return this.getAttribute(ATTR_NAME);
	}
	
	public void setName(Expression value)
	{
		this.setAttribute(ATTR_NAME, value);
	}
	
	public void setName(String str)
	{
		// A null string is passed through as null rather than wrapped, while any other string
		// becomes a Literal.
		this.setAttribute(ATTR_NAME, (str == null ? null : new Literal(str)));
	}
	
	/**
	 * Takes no arguments, so it does not clash with the inherited getAttribute(String) that it
	 * delegates to.
	 */
	public Expression getAttribute()
	{
		return this.getAttribute(ATTR_ATTRIBUTE);
	}
	
	public void setAttribute(Expression value)
	{
		this.setAttribute(ATTR_ATTRIBUTE, value);
	}
	
	/**
	 * Same null rule as setName(String): null stays null, and other strings become a Literal.
	 */
	public void setAttribute(String str)
	{
		this.setAttribute(ATTR_ATTRIBUTE, (str == null ? null : new Literal(str)));
	}
}
