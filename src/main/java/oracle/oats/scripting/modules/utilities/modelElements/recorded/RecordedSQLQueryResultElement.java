/*
 * Stores the recorded result of a SQL query as a raw byte array attribute, and can drop the column
 * definition children recorded with it. The byte array is wrapped in a ByteArrayExpression on the
 * way in and unwrapped on the way out, so callers see only bytes.
 */
package oracle.oats.scripting.modules.utilities.modelElements.recorded;

import java.util.Iterator;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedElement;
import oracle.oats.scripting.models.expressions.ByteArrayExpression;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.internal.LargeAttributeDeclaration;

/**
 * The large attribute named here must match the ATTR_VALUES key below; renaming one without the
 * other breaks that link.
 */
@LargeAttributeDeclaration(largeAttribues={"sqlQueryTestValues"})
public class RecordedSQLQueryResultElement extends RecordedElement 
{
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(RecordedSQLQueryResultElement.class.getName());

	public static final String 
	ATTR_ROWS_NUM = "sqlQueryRowAmount",	
	ATTR_VALUES   = "sqlQueryTestValues";
	
	public RecordedSQLQueryResultElement(Model model) 
	{ 
		super(ELEMENT_TYPE, model); 
	}

	public RecordedSQLQueryResultElement(Model model, int id) 
	{ 
		super(model, id); 
	}
	
	public RecordedSQLQueryResultElement(ModelElementType elementType, Model model) 
	{ 
		super(elementType, model); 
	}

	public void setRecordedValues(byte[] contents) 
	{	 
		ByteArrayExpression exp=new ByteArrayExpression(contents);
		setAttribute(ATTR_VALUES, exp);
	}

	public byte[] getRecordedValues() 
	{
		// Starts as null, so an unset attribute, or one holding any other kind of expression,
		// yields null rather than a cast failure.
		byte[] retBytes = null;
		Expression e = getAttribute(ATTR_VALUES, null); 
			if(e instanceof ByteArrayExpression){
				retBytes = ((ByteArrayExpression)e ).getBytes();
			}
		return retBytes;
	}
	
	@SuppressWarnings("unchecked")
	public void removeColumnDefChildElements()
	{
		// Walks the direct children and removes only RecordedColumnDefElement instances, leaving
		// every other child in place.
		Iterator<ModelElement> itr = getChildElementsIterator() ;
		while(itr.hasNext()){
			ModelElement element = itr.next() ;
			if(element instanceof RecordedColumnDefElement){
				element.remove();
			}
		}
	}
}
