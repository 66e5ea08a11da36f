/*
 * Ends a transaction step and carries one operate option attribute. Reading it falls back to a
 * LiteralInt of 0 when nothing is set, while the int setter stores an EnumExpression and the
 * Expression setter stores its argument as given.
 */
package oracle.oats.scripting.modules.utilities.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.expressions.EnumExpression;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.LiteralInt;

public class EndTransactionElement extends TransactionElement 
{
	public static ModelElementType ELEMENT_TYPE = new ModelElementType(EndTransactionElement.class.getName());

	public static final String ATTR_OPERATE_OPTION = "operateOption";	
	
	public EndTransactionElement(Model model) 
	{ 
		super(ELEMENT_TYPE, model); 
	}


	public EndTransactionElement(ModelElementType elementType, Model model) 
	{ 
		super(elementType, model); 
	}

	public EndTransactionElement(Model model, int id) 
	{ 
		super(model, id); 
	}

	/**
	 * Get the operate option of this step; defaults to 0.
	 */
	public Expression getOperateOption() 
	{	 
		// A new LiteralInt(0) is built as the fallback on every call, so the default is returned
		// only when the attribute is unset.
		return getAttribute(ATTR_OPERATE_OPTION, new LiteralInt(0));
	}

	/**
	 * Set the operate option of this step.
	 */	
	public void setOperateOption( Expression value )
	{
		setAttribute(ATTR_OPERATE_OPTION, value); 
	}
	
	/**
	 * Set the operate option of this step.
	 */	
	public void setOperateOption( int value ){
		// Wraps the value in an EnumExpression, not a LiteralInt, so a value that has been set is
		// a different kind of expression from the default returned when unset.
		setAttribute(ATTR_OPERATE_OPTION, new EnumExpression(value) );
	}
}
