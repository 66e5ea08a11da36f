package oracle.oats.scripting.modules.basic.modelElements.result;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.ResultModelElement;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

/**
 * This class provides a model element for a step group in the results script.
 *
 */
@StepDescriptionTypeName(descriptionName="basic.stepGroup")
public class ResultStepElement extends ResultModelElement {

	/**
	 * the model element type identifier for instances of ResultStepElement
	 */
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(ResultStepElement.class.getName());

	/**
	 * constructs a ResultStepElement item belonging to the specified model.
	 *
	 * @param model the model that this element belongs to
	 */
    public ResultStepElement(final Model model)
    {
    	super(ELEMENT_TYPE, model);
    }

	/**
	 * constructs a ResultStepElement belonging to the specified model.
	 *
	 * @param modelElementType the model element type of the element
	 * @param model the model that this element belongs to
	 */
    public ResultStepElement(final ModelElementType modelElementType, final Model model)
    {
    	super(modelElementType, model);
    }

	/**
	 * No element type is given here; the superclass builds the element from the model and id
	 * alone.
	 */
	public ResultStepElement(final Model model, final int id)
	{
		super(model, id);
	}
}
