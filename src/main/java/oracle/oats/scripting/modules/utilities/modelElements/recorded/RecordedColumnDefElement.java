/*
 * Holds one column definition captured during recording, as a model element whose column name and
 * column type are stored as expression attributes. The setters wrap plain Java values in literal
 * expressions and the getters unwrap them through the Literal helpers, so callers work only with
 * String and int values.
 */
package oracle.oats.scripting.modules.utilities.modelElements.recorded;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedElement;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralInt;

public class RecordedColumnDefElement extends RecordedElement 
{	
    /**
     * Type key applied by the constructor that takes only a model; the constructor that takes an
     * id passes no type key.
     */
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(RecordedColumnDefElement.class.getName());

	public static final String 
		ATTR_COLUMNNAME = "columnName",
		ATTR_COLUMNTYPE = "columnType";
	
	public RecordedColumnDefElement(Model model) 
	{ 
		super(ELEMENT_TYPE, model); 
	}

	public RecordedColumnDefElement(ModelElementType elementType, Model model) 
	{ 
		super(elementType, model); 
	}

	public RecordedColumnDefElement(Model model, int id) 
	{ 
		super(model, id); 
	}	

	public String getColumnName() 
	{	 
		return Literal.stringValueOf(getAttribute(ATTR_COLUMNNAME, null));
	}

	public void setColumnName(String value) 
	{	 
		// A null name stores a null attribute instead of a Literal wrapping null.
		setAttribute(ATTR_COLUMNNAME, (value == null ? null : new Literal(value)));
	}
	
	public int getColumnType() 
	{	 
		// Passes null as the fallback, so the int conversion is handed null when no column type
		// has been set.
		return	LiteralInt.intValueOf(getAttribute(ATTR_COLUMNTYPE, null));
	}

	public void setColumnType(Integer type) 
	{	 
		setAttribute(ATTR_COLUMNTYPE, new LiteralInt(type));
	}	
}
