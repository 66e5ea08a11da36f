/*
 * Defines a step element with no attributes or behavior of its own, registered under the same
 * http.cookieAdd step description name as CookieAddElement; each constructor only hands the
 * element type, model and id through to StepElement.
 */
package oracle.oats.scripting.modules.http.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

@StepDescriptionTypeName(descriptionName = "http.cookieAdd")
public class CookieAddGroupElement extends StepElement {
	/** Element type. */
	public static final ModelElementType ELEMENT_TYPE=new ModelElementType(CookieAddGroupElement.class.getName());
	
	public CookieAddGroupElement(Model model) {
		super(ELEMENT_TYPE, model);
	}

	public CookieAddGroupElement(Model model, int id) {	
		super(model, id);
	}

	public CookieAddGroupElement(ModelElementType type, Model model) {
		super(type, model);
	}
    
}
