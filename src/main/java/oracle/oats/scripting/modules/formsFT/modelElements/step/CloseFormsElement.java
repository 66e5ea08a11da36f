/*
 * Step element for closing Forms, with no behaviour beyond StepElement; the annotation links its
 * step description to the "formsFT.action" key.
 */
package oracle.oats.scripting.modules.formsFT.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

@StepDescriptionTypeName(descriptionName = "formsFT.action")
public class CloseFormsElement extends StepElement {
    
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(CloseFormsElement.class.getName());

    public CloseFormsElement(Model model, int id) {
        super(model, id);
    }        

    /**
     * Supplies this class's ELEMENT_TYPE, while the id and two-argument constructors leave the
     * type to the caller or superclass.
     */
    public CloseFormsElement(Model model){
        super(ELEMENT_TYPE, model);
    }

    public CloseFormsElement(ModelElementType type, Model model) {
        super(type, model);
    }
}
