/*
 * Represents a callable SQL statement step as a subtype of SQLStatementElement; all statement
 * handling is inherited, and the class supplies only its own type key, which the constructor
 * taking just a model passes up.
 */
package oracle.oats.scripting.modules.utilities.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;

public class SQLCallableStatementElement extends SQLStatementElement 
{
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(SQLCallableStatementElement.class.getName());

	public SQLCallableStatementElement(Model model) 
	{ 
		super(ELEMENT_TYPE, model); 
	}

	public SQLCallableStatementElement(ModelElementType elementType, Model model) 
	{ 
		super(elementType, model); 
	}

	public SQLCallableStatementElement(Model model, int id) 
	{ 
		super(model, id); 
	}	
}
