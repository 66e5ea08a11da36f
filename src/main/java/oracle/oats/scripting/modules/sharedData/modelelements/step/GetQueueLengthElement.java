package oracle.oats.scripting.modules.sharedData.modelelements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;

/**
 * <P>
 * Step element that gets the length of a shared queue.
 * </P>
 */
public class GetQueueLengthElement extends GetDataFromQueueElement


{
    /** Model element type of this element. */
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(
	    GetQueueLengthElement.class.getName());

    /**
     * Passes this class's own ELEMENT_TYPE; the inherited timeout attribute comes with the queue
     * name.
     */
    public GetQueueLengthElement(Model model)
    {
	super(ELEMENT_TYPE, model);
    }

    public GetQueueLengthElement(ModelElementType type, Model model)
    {
	super(type, model);
    }

    public GetQueueLengthElement(Model model, int id)
    {
	super(model, id);
    }
}
