package oracle.oats.scripting.models.editpolicy;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.editpolicy.IEditPolicy.Accept;
import oracle.oats.scripting.models.editpolicy.IEditPolicy.Action;

/**
 *  Interface that applies to edit policy tasks 
 *
 */
public interface IEditRule {
	/**
	 * This selects the list the rule goes into in DefaultEditPolicy.addEditRule. ADD goes to the
	 * add list, and everything else goes to the remove list.
	 */
	public Action getActionType();
	/**
	 * Default rules only supply the fallback result of acceptAdd; they do not count as an explicit
	 * YES.
	 */
	public boolean isDefault();
	
	/**
	 *  Indicates if element type can be added to parent 
	 *  
	 *  @param parent - model element to which add
	 *  @param elType - type to be added 
	 *  
	 *  @return Accept.YES if element type can be added; 
	 *  Accept.NO otherwise
	 */
	public Accept accept( Action actionType, ModelElement parent, ModelElementType elType );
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
	 * Called before every evaluation so that the rule can consult the model that owns the policy.
	 */
	public void setModel( Model model );
}
