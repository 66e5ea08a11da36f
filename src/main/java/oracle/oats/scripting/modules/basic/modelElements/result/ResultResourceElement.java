package oracle.oats.scripting.modules.basic.modelElements.result;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.ResultModelElement;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

/**
 * This class provides a model element representation of a resource.
 */
@StepDescriptionTypeName(descriptionName="basic.resource")
public class ResultResourceElement extends ResultModelElement {

	/**
	 * The model element type identifier for instances of ResultResourceElement
	 */
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(ResultResourceElement.class.getName());

	/**
	 * Constructs a ResultResourceElement item belonging to the specified model.
	 *
	 * @param model the model that this element belongs to
	 */
    public ResultResourceElement(final Model model) {
    	// The default type is named after this class; the subclass passes its own type through the
    	// two-argument constructor.
    	super(ELEMENT_TYPE, model);
    }

	/**
	 * Constructs a ResultResourceElement belonging to the specified model.
	 *
	 * @param modelElementType the model element type of the element
	 * @param model the model that this element belongs to.
	 */
    public ResultResourceElement(final ModelElementType modelElementType, final Model model) {
    	super(modelElementType, model);
    }

    /**
     * No element type is given here; the superclass builds the element from the model and id
     * alone.
     */
    public ResultResourceElement(final Model model, final int id)
	{
		super(model, id);
	}
}
