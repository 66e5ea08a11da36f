package oracle.oats.scripting.modules.sharedData.modelelements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;

/**
 * <P>
 * Step element that removes a key and value pair from a shared map. It uses
 * the same attributes as GetFromMapElement.
 * </P>
 */
public class RemoveFromMapElement extends GetFromMapElement
{
    /** Model element type of this element. */
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(
	    RemoveFromMapElement.class.getName());

    /**
     * Passes this class's own ELEMENT_TYPE; the timeout attribute is inherited with the map name
     * and key.
     */
    public RemoveFromMapElement(Model model)
    {
        super(ELEMENT_TYPE, model);
    }

    public RemoveFromMapElement(ModelElementType type, Model model)
    {
        super(type, model);
    }

    public RemoveFromMapElement(Model model, int id)
    {
        super(model, id);
    }
}
