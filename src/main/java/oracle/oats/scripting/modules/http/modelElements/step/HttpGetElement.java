/*
 * Declares the HTTP GET navigation step as a NavElement subclass with its own element type. The
 * annotation gives its step description name, and each constructor passes the type or id to the
 * superclass.
 */
package oracle.oats.scripting.modules.http.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

@StepDescriptionTypeName(descriptionName="http.getNav")
public class HttpGetElement extends NavElement {
	
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(HttpGetElement.class.getName());

	public HttpGetElement(Model model) {
		super(ELEMENT_TYPE, model);
	}
	
	public HttpGetElement(ModelElementType type, Model model) {
		super(type, model);
	}
	
	public HttpGetElement(Model model,int id) {
		super(model,id);
	}
	
}
