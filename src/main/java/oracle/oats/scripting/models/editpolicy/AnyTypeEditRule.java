/*
 * Matches on action and element type alone and ignores the parent, so for that type it gives its
 * configured accept value under every parent.
 */
package oracle.oats.scripting.models.editpolicy;

import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.editpolicy.IEditPolicy.Accept;
import oracle.oats.scripting.models.editpolicy.IEditPolicy.Action;

/**
 * Edit rule that applies to the element type under any parent.
 *
 */
public class AnyTypeEditRule extends SimpleEditRule
{
	AnyTypeEditRule( Action actionType, Accept acceptType, ModelElementType elType )

	{
		super( actionType, acceptType, ANY, elType );
	}
	
	@Override
	public Accept accept( Action actionType, ModelElement parent, ModelElementType elType )
	{
		// A null result means the rule does not apply, and the removal check in DefaultEditPolicy
		// skips to the next rule.
		if ( actionType != this.actionType )
			return null;
		
		if ( elType != this.elType )
			return null;
		
		return acceptType;
	}
}
