/*
 * Table test step that adds no behavior to TableTestElement; it only gives the step its own
 * element type, built from this class's full name.
 */
package oracle.oats.scripting.modules.siebelFT.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.modules.functionalTest.modelElements.stepModel.TableTestElement;

public class SiebelFTTableTestElement extends TableTestElement 
{
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(SiebelFTTableTestElement.class.getName());

    /**
     * Only this constructor applies ELEMENT_TYPE; the others take a type or an id from the caller.
     */
    public SiebelFTTableTestElement(Model model)
    {
        super(ELEMENT_TYPE, model);
    }

    public SiebelFTTableTestElement(ModelElementType type, Model model)
    {
        super(type, model);
    }

    public SiebelFTTableTestElement(Model model, int id)
    {
        super(model, id);
    }
}
