/*
 * Applies one element type's accept value only when adding or removing directly under the root. A
 * null parent, a parent with an empty string form, or one equal to ROOT counts as the root.
 */
package oracle.oats.scripting.models.editpolicy;

import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.editpolicy.IEditPolicy.Accept;
import oracle.oats.scripting.models.editpolicy.IEditPolicy.Action;

/**
 * Implements "action-on-parent" rule for the root parent
 *
 */
public class RootEditRule extends SimpleEditRule {
	RootEditRule( Action actionType, 
				  Accept acceptType, 
				  ModelElementType elType )
	{
		super( actionType, acceptType, ROOT, elType );
	}

	@Override
	public Accept accept( Action actionType, ModelElement parent, ModelElementType elType )
	{
		// Returning null for a mismatch lets the policy skip this rule instead of treating it as a
		// denial.
		if ( !actionType.equals( this.actionType ) )
			return null;
		
		if ( !elType.equals( this.elType ) )
			return null;
		
		if ( parent != null && 
				(parent.toString().length() != 0) &&
					!parent.equals( ROOT ) )
			return null;
		
		return acceptType;
	}
}
