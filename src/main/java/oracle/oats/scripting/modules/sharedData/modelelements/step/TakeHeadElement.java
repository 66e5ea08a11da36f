package oracle.oats.scripting.modules.sharedData.modelelements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;

/**
 * <p>
 * Step element that takes the head object of a shared queue, removing it from
 * the queue.
 * </p>
 */
public class TakeHeadElement extends GetDataFromQueueElement


{
    /** Model element type of this element. */
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(
	    TakeHeadElement.class.getName());

    /**
     * Passes this class's own ELEMENT_TYPE; the queue name and timeout attributes come from
     * GetDataFromQueueElement.
     */
    public TakeHeadElement(Model model)
    {
	super(ELEMENT_TYPE, model);
    }

    public TakeHeadElement(ModelElementType type, Model model)
    {
	super(type, model);
    }

    public TakeHeadElement(Model model, int id)
    {
	super(model, id);
    }
}
