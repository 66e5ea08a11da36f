package oracle.oats.scripting.modules.sharedData.modelelements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;

/**
 * <P>
 * Step element that peeks at the tail of a shared queue without removing it.
 * </P>
 */
public class PeekTailElement extends GetDataFromQueueElement


{
    /** Model element type of this element. */
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(
	    PeekTailElement.class.getName());

    /**
     * Passes this class's own ELEMENT_TYPE; the queue name and timeout attributes come from
     * GetDataFromQueueElement.
     */
    public PeekTailElement(Model model)
    {
	super(ELEMENT_TYPE, model);
    }

    public PeekTailElement(ModelElementType type, Model model)
    {
	super(type, model);
    }

    public PeekTailElement(Model model, int id)
    {
	super(model, id);
    }
}
