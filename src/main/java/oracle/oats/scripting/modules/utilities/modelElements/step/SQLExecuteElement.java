/*
 * Represents a SQL execute step as a subtype of SQLStatementElement; it inherits all behaviour and
 * adds only its own type key for the constructor taking just a model.
 */
package oracle.oats.scripting.modules.utilities.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;

public class SQLExecuteElement extends SQLStatementElement 
{
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(SQLExecuteElement.class.getName());

	public SQLExecuteElement(Model model) 
	{ 
		super(ELEMENT_TYPE, model); 
	}

	public SQLExecuteElement(ModelElementType elementType, Model model) 
	{ 
		super(elementType, model); 
	}

	public SQLExecuteElement(Model model, int id) 
	{ 
		super(model, id); 
	}	
}
