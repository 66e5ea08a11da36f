package oracle.oats.scripting.modules.sharedData.modelelements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;

/**
 * <P>
 * Step element that gets the keys of a shared map. It uses the same attributes
 * as GetFromMapElement.
 * </P>
 */
public class GetKeysFromMapElement extends GetFromMapElement
{
    /** Model element type of this element. */
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(
	    GetKeysFromMapElement.class.getName());

    /**
     * Passes this class's own ELEMENT_TYPE; the key and timeout attributes are inherited with the
     * map name.
     */
    public GetKeysFromMapElement(Model model)
    {
        super(ELEMENT_TYPE, model);
    }

    public GetKeysFromMapElement(ModelElementType type, Model model)
    {
        super(type, model);
    }

    public GetKeysFromMapElement(Model model, int id)
    {
        super(model, id);
    }
}
