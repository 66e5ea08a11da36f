/*
 * Result element for an HTTP variable step. It adds no state or behaviour to ResultVariableElement
 * and differs only in its own element type and the "http.var" step description name.
 */
package oracle.oats.scripting.modules.http.modelElements.results;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;
import oracle.oats.scripting.modules.basic.modelElements.result.ResultVariableElement;

@StepDescriptionTypeName(descriptionName = "http.var")
public class HttpResultVarElement extends ResultVariableElement {
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(HttpResultVarElement.class.getName());

	/**
	 * This constructor tags the element with this class's ELEMENT_TYPE, while the two-argument
	 * form lets a subclass supply its own type.
	 */
	public HttpResultVarElement(final Model model) {
		super(ELEMENT_TYPE, model);
	}

	public HttpResultVarElement(final ModelElementType elementType, final Model model) {
		super(elementType, model);
	}

	public HttpResultVarElement(final Model model, final int hierId) {
		super(model, hierId);
	}
}
