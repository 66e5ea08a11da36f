package oracle.oats.scripting.modules.sharedData.modelelements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;

/**
 * <P>
 * Step element that offers a value at the first position of a shared queue.
 * </P>
 */
public class OfferFirstElement extends RemoteQueuePutElement


{
    /** Model element type of this element. */
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(
	    OfferFirstElement.class.getName());

    /**
     * Passes this class's own ELEMENT_TYPE; the queue name and value attributes come from
     * RemoteQueuePutElement.
     */
    public OfferFirstElement(Model model)
    {
	super(ELEMENT_TYPE, model);
    }

    public OfferFirstElement(ModelElementType type, Model model)
    {
	super(type, model);
    }

    public OfferFirstElement(Model model, int id)
    {
	super(model, id);
    }
}
