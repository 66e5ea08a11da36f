/*
 * Store cell step that adds no behavior to StoreCellElement; it only gives the step its own
 * element type, built from this class's full name.
 */
package oracle.oats.scripting.modules.siebelFT.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.modules.functionalTest.modelElements.stepModel.StoreCellElement;

public class SiebelFTStoreCellElement extends StoreCellElement
{
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(SiebelFTStoreCellElement.class.getName());

    /**
     * Only this constructor applies ELEMENT_TYPE; the others take a type or an id from the caller.
     */
    public SiebelFTStoreCellElement(Model model)
    {
        super(ELEMENT_TYPE, model);
    }

    public SiebelFTStoreCellElement(ModelElementType type, Model model)
    {
        super(type, model);
    }

    public SiebelFTStoreCellElement(Model model, int id)
    {
        super(model, id);
    }    
}
