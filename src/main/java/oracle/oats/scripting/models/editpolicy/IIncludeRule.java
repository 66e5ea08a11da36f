package oracle.oats.scripting.models.editpolicy;

import oracle.oats.scripting.models.Model;

public interface IIncludeRule {
	
	/**
	 *  Indicates if all "standard" elements for model initially created
	 *  
	 *   @return true if the standard elements are included;
	 *			false otherwise
	 */
	boolean isDefaultElementsIncluded(Model model);
}
