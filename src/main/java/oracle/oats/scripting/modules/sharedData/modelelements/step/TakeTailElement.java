package oracle.oats.scripting.modules.sharedData.modelelements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;

/**
 * <P>
 * Step element that takes the tail object of a shared queue, removing it from
 * the queue.
 * </P>
 */
public class TakeTailElement extends GetDataFromQueueElement


{
    /** Model element type of this element. */
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(
	    TakeTailElement.class.getName());

    /**
     * Passes this class's own ELEMENT_TYPE; the queue name and timeout attributes come from
     * GetDataFromQueueElement.
     */
    public TakeTailElement(Model model)
    {
	super(ELEMENT_TYPE, model);
    }

    public TakeTailElement(ModelElementType type, Model model)
    {
	super(type, model);
    }

    public TakeTailElement(Model model, int id)
    {
	super(model, id);
    }
}
