/*
 * Store attribute step that adds no behavior to StoreAttributeElement; it only gives the step its
 * own element type, built from this class's full name.
 */
package oracle.oats.scripting.modules.siebelFT.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.modules.functionalTest.modelElements.stepModel.StoreAttributeElement;

public class SiebelFTStoreAttributeElement extends StoreAttributeElement
{
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(SiebelFTStoreAttributeElement.class.getName());

    /**
     * Only this constructor applies ELEMENT_TYPE; the others pass a caller's type or id to the
     * parent.
     */
    public SiebelFTStoreAttributeElement(Model model)
    {
        super(ELEMENT_TYPE, model);
    }

    public SiebelFTStoreAttributeElement(ModelElementType type, Model model)
    {
        super(type, model);
    }

    public SiebelFTStoreAttributeElement(Model model, int id)
    {
        super(model, id);
    }    
}
