/*
 * Represents a SQL query step as a subtype of SQLStatementElement; it inherits all behaviour and
 * adds only its own type key for the constructor taking just a model.
 */
package oracle.oats.scripting.modules.utilities.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;

public class SQLQueryElement extends SQLStatementElement 
{
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(SQLQueryElement.class.getName());

	public SQLQueryElement(Model model) 
	{ 
		super(ELEMENT_TYPE, model); 
	}

	public SQLQueryElement(ModelElementType elementType, Model model) 
	{ 
		super(elementType, model); 
	}

	public SQLQueryElement(Model model, int id) 
	{ 
		super(model, id); 
	}	
}
