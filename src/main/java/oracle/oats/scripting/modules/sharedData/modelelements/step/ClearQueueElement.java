package oracle.oats.scripting.modules.sharedData.modelelements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;

/**
 * <P>
 * Step element that clears a shared queue, identified by its queue name, on
 * the OATS server.
 * </P>
 */
public class ClearQueueElement extends GetDataFromQueueElement


{
	/** Model element type of this element. */
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(
	    ClearQueueElement.class.getName());

    /**
     * Passes this class's own ELEMENT_TYPE so the element is told apart from
     * GetDataFromQueueElement, whose queue name and timeout attributes it inherits.
     */
    public ClearQueueElement(Model model)
    {
	super(ELEMENT_TYPE, model);
    }

    public ClearQueueElement(ModelElementType type, Model model)
    {
	super(type, model);
    }

    /**
     * Leaves the element type to the superclass, so no ClearQueueElement type is set here.
     */
    public ClearQueueElement(Model model, int id)
    {
	super(model, id);
    }
}
