package oracle.oats.scripting.modules.basic.modelElements.result;

import oracle.oats.scripting.models.IResultAction;
import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;

/**
 * This class serves as the model element for a resource action in the results script.
 */

public class ResultResourceActionElement extends ResultResourceElement  implements IResultAction{

	/**
	 * The model element type identifier for instances of ResultResourceActionElement
	 */
	public static final ModelElementType ELEMENT_TYPE =  new ModelElementType(ResultResourceActionElement.class.getName());

	/**
	 * Constructs an instance of the ResultResourceActionElement class
	 * @param model the model that this element belongs to
	 */
	public ResultResourceActionElement(final Model model)
	{
        // Uses this class's own type rather than ResultResourceElement's, so actions stay
        // distinguishable from plain resources.
        super(ELEMENT_TYPE, model);
    }

	/**
	 * Constructs an instance of the ResultResourceActionElement class
	 * @param modelelementtype the model element type
	 * @param model the model that this element belongs to
	 */
	public ResultResourceActionElement(	final ModelElementType modelelementtype,
			final Model model)
	{
		super(modelelementtype, model);
	}

	/**
	 * Constructs an instance of the ResultResourceActionElement class
	 * @param model the model that this element belongs to
	 * @param id the id of this element in the model
	 */
	public ResultResourceActionElement(final Model model, final int id)
	{
		// Loads through the superclass chain using only model and id, so no element type is set
		// here.
		super(model, id);
	}
}
