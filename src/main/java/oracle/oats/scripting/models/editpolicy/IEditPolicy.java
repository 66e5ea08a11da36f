package oracle.oats.scripting.models.editpolicy;

import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.expressions.Expression;

/**
 * Contains methods to check if model changing operation can 
 * be performed or not. 
 */
public interface IEditPolicy {
	/**
	 * WARNING means the edit is allowed but should be flagged.
	 */
	enum Accept  { YES, NO, WARNING  }
	enum Action  { ADD, REMOVE, CHANGE, INCLUDE }
	
	/**
	 *  Indicates if element type can be added to parent 
	 *  
	 *  @param parent - model element to which add
	 *  @param elType - type to be added 
	 *  
	 *  @return Accept.YES if element type can be added; 
	 *  Accept.NO otherwise
	 */
	public Accept acceptAdd( ModelElement parent, ModelElementType elType );

	/**
	 *  Indicates if element type can be added to parent 
	 *  
	 *  @param parent - model element to which add
	 *  @param elType - type to be added 
	 *  @param beforeElement - base element to position added element 
	 *  
	 *  @return Accept.YES if element type can be added; 
	 *  Accept.NO otherwise
	 */
	public Accept acceptAdd( ModelElement parent, ModelElementType elType, ModelElement beforeElement );
	/**
	 *  Indicates if element type can be removed from parent
	 *  
	 *  @param parent  model element which contains element to remove
	 *  @param elType element type to remove
	 * @return Accept.YES if element can be removed; 
	 * 			Accept.NO otherwise
	 */
	public Accept acceptRemove( ModelElement parent, ModelElementType elType );
	/**
	 *  Indicates if attribute value of model element can be changed
	 *  
	 *  @param element  ModelElement attribute of which to change
	 *  @param attribName attribute name
	 *  @param newValue new attribute value
	 * @return Accept.YES if attribute can be changed;
	 * 			Accept.NO otherwise
	 */
	public Accept acceptAttribute( ModelElement element, String attribName, Expression newValue );
	/**
	 *  Indicates if all "standard" elements for model initially created
	 *  
	 *   @return true if the standard elements are included;
	 *			false otherwise
	 */
	boolean isDefaultElementsIncluded();
}
