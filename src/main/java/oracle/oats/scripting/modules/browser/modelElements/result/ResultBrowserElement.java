/*
 * Models a browser action as a result step, whose three constructors hand the element type, model
 * and optional parent element ID straight to ResultStepElement.
 */
package oracle.oats.scripting.modules.browser.modelElements.result;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;
import oracle.oats.scripting.modules.basic.modelElements.result.ResultStepElement;

@StepDescriptionTypeName(descriptionName = "browser.action")
public class ResultBrowserElement extends ResultStepElement {

	/**
	 * The type key is the fully qualified class name, so moving or renaming the class changes it.
	 */
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(ResultBrowserElement.class.getName());

	public ResultBrowserElement(Model model) {
		super(ELEMENT_TYPE, model);
	}

	public ResultBrowserElement(ModelElementType type, Model model) {
		super(type, model);
	}

	/**
	 * ELEMENT_TYPE is not passed here, so the superclass constructor chooses the type.
	 */
	public ResultBrowserElement(Model model, int parentElementID) {
		super(model, parentElementID);
	}

}
