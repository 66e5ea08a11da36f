/*
 * Object test step that adds no behavior to ObjectTestElement; it only gives the step its own
 * element type, built from this class's full name.
 */
package oracle.oats.scripting.modules.siebelFT.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.modules.functionalTest.modelElements.stepModel.ObjectTestElement;

public class SiebelFTObjectTestElement extends ObjectTestElement
{
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(SiebelFTObjectTestElement.class.getName());


    /**
     * Only this constructor applies ELEMENT_TYPE; the others take a type or an id from the caller.
     */
    public SiebelFTObjectTestElement(Model model)
    {
        super(ELEMENT_TYPE, model);
    }

    public SiebelFTObjectTestElement(ModelElementType type, Model model)
    {
        super(type, model);
    }

    public SiebelFTObjectTestElement(Model model, int id)
    {
        super(model, id);
    }

}
