/*
 * Records one SQL statement and its parameters as two expression attributes of a model element.
 * The statement is read back as a plain string through the Literal helper, while the parameters
 * are returned as whatever expression was stored.
 */
package oracle.oats.scripting.modules.utilities.modelElements.recorded;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;

public class RecordedSQLStatementElement extends RecordedElement 
{
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(RecordedSQLStatementElement.class.getName());
	
	public static final String 
		ATTR_MSG = "sqlStatement",
		ATTR_PARAMS = "params";
	
	public RecordedSQLStatementElement(Model model) 
	{ 
		super(ELEMENT_TYPE, model); 
	}

	public RecordedSQLStatementElement(Model model, int id) 
	{ 
		super(model, id); 
	}
	
	public RecordedSQLStatementElement(ModelElementType elementType, Model model)
	{
		super(elementType, model);
	}	
	
	public String getSQLStatement() 
	{	 
		// Converts the expression stored by setSQLStatement into a string, with null passed as the
		// fallback when the attribute is absent.
		return Literal.stringValueOf(getAttribute(ATTR_MSG, null));
	}

	public void setSQLStatement(Expression sql) 
	{	 
		setAttribute(ATTR_MSG, sql);
	}

	public Expression getParameters()
	{
		return getAttribute(ATTR_PARAMS, null);
	}
	
	public void setParameters(Expression params)
	{
		setAttribute(ATTR_PARAMS, params);
	}
}
