package oracle.oats.scripting.models.editpolicy;

import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.editpolicy.IEditPolicy.Accept;
import oracle.oats.scripting.models.expressions.Expression;

public interface IChangeRule
{
	/**
	 * Check if "attribName" of model element "element" can be changed 
	 * to "newValue". 
	 * 
	 * @param element	model-element
	 * @param attribName	attribute name
	 * @param newValue		new attribute value
	 * @return	YES if allowed; NO if not; WARNING if allowed with a warning
	 */
	public Accept accept( ModelElement element, String attribName, Expression newValue ); 
}
