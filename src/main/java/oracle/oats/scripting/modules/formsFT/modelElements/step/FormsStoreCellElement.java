/*
 * Forms version of the store-cell step that adds only its element type to StoreCellElement, so
 * cell-storing behaviour comes from that superclass. Its step description uses the
 * "formsFT.storeCell" key.
 */
package oracle.oats.scripting.modules.formsFT.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;
import oracle.oats.scripting.modules.functionalTest.modelElements.stepModel.StoreCellElement;

@StepDescriptionTypeName(descriptionName = "formsFT.storeCell")
public class FormsStoreCellElement extends StoreCellElement{
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(FormsStoreCellElement.class.getName());

    /**
     * Passes this class's ELEMENT_TYPE so the step is created as the Forms variant rather than the
     * generic store-cell type.
     */
    public FormsStoreCellElement(Model model) {
        super(ELEMENT_TYPE, model);
    }
    
    public FormsStoreCellElement(ModelElementType type, Model model) {
        super(type, model);
      }

    public FormsStoreCellElement(Model model, int id) {
        super(model, id);
    }          

}
