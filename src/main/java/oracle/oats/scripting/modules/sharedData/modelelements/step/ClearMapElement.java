package oracle.oats.scripting.modules.sharedData.modelelements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;

/**
 * <P>
 * Step element that clears a shared map, identified by its map name, on the
 * OATS server.
 * </P>
 */
public class ClearMapElement extends GetFromMapElement
{
    /** Model element type of this element. */
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(
            ClearMapElement.class.getName());

    /**
     * Passes this class's own ELEMENT_TYPE so the element is told apart from GetFromMapElement,
     * whose map name, key and timeout attributes it inherits.
     */
    public ClearMapElement(Model model)
    {
        super(ELEMENT_TYPE, model);
    }

    public ClearMapElement(ModelElementType type, Model model)
    {
        super(type, model);
    }

    /**
     * Leaves the element type to the superclass, so no ClearMapElement type is set here.
     */
    public ClearMapElement(Model model, int id)
    {
        super(model, id);
    }
}
