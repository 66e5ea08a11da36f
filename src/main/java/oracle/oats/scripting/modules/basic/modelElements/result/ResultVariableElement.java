package oracle.oats.scripting.modules.basic.modelElements.result;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.ResultModelElement;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

/**
 * This class provides a model element for a variable in the results script.
 *
 */
@StepDescriptionTypeName(descriptionName="basic.var")
public class ResultVariableElement extends ResultModelElement {

	/**
	 * the model element type identifier for instances of ResultVariableElement
	 */
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(ResultVariableElement.class.getName());

	/**
	 * constructs a ResultVariableElement item belonging to the specified model.
	 *
	 * @param model the model that this element belongs to
	 */
    public ResultVariableElement(final Model model)
    {
    	// Type name is the class name, so moving or renaming this class changes stored type
    	// strings.
    	super(ELEMENT_TYPE, model);
    }

	/**
	 * constructs a ResultVariableElement belonging to the specified model.
	 *
	 * @param modelElementType the model element type of the element
	 * @param model the model that this element belongs to
	 */
    public ResultVariableElement(final ModelElementType modelElementType, final Model model)
    {
    	super(modelElementType, model);
    }

	/**
	 * No element type is given here; the superclass builds the element from the model and id
	 * alone.
	 */
	public ResultVariableElement(final Model model, final int id)
	{
		super(model, id);
	}
}
