package oracle.oats.scripting.modules.functionalTest.modelElements.stepModel;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

/**
 * Base metadata for functional test step elements in the model. This class
 * mainly just provides model classes for all of the other Func Test step
 * elements to extend.
 */
@StepDescriptionTypeName(descriptionName = "ft.funcTest")
public class FuncTestStepElement extends StepElement {

	/**
	 * Class-level model element type
	 */
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(
			FuncTestStepElement.class.getName());

	/**
	 * Creates an FuncTestStepElement given the element type and mode.
	 * 
	 * @param modelElementType
	 *            Model element type of this func test step element
	 * @param model
	 *            Model to which this element belongs
	 */
	public FuncTestStepElement(ModelElementType modelElementType, Model model) {
		super(modelElementType, model);
	}

	/**
	 * Creates an FuncTestStepElement given a model. The model element type is
	 * set to ELEMENT_TYPE.
	 * 
	 * @param model
	 *            Model to which this element belongs
	 */
	public FuncTestStepElement(Model model) {
		// Uses the generic step type; subclasses pass their own type through the other
		// constructor.
		this(ELEMENT_TYPE, model);
	}

	/**
	 * Creates an FuncTestStepElement given model and ID.
	 * 
	 * @param model
	 *            Model to which this element belongs
	 * @param elementId
	 *            Element ID
	 */
	public FuncTestStepElement(Model model, int elementId) {
		super(model, elementId);
	}

}
