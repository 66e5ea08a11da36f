package oracle.oats.scripting.modules.sharedData.modelelements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;

/**
 * <P>
 * Step element that offers a value at the last position of a shared queue.
 * </P>
 */
public class OfferLastElement extends RemoteQueuePutElement


{
    /** Model element type of this element. */
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(
	    OfferLastElement.class.getName());

    /**
     * Passes this class's own ELEMENT_TYPE; the queue name and value attributes come from
     * RemoteQueuePutElement.
     */
    public OfferLastElement(Model model)
    {
	super(ELEMENT_TYPE, model);
    }

    public OfferLastElement(ModelElementType type, Model model)
    {
	super(type, model);
    }

    public OfferLastElement(Model model, int id)
    {
	super(model, id);
    }
}
