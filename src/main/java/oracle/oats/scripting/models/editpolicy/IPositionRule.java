package oracle.oats.scripting.models.editpolicy;

import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;

/**
 * Interface for implementations to determine relative position to adjent model elements
 *
 */
public interface IPositionRule
{
	enum Position {
		After,
		Before,
		Child
	} 
	
	/**
	 * Returns null when this rule has no preference, so that the next rule is tried.
	 */
	public Position getDesiredPosition( ModelElement currentElement, ModelElementType elType );
}
