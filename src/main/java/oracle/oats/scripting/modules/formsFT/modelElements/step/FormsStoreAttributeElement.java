/*
 * Forms version of the store-attribute step that adds only its element type to
 * StoreAttributeElement, so all storing behaviour comes from that superclass. The annotation links
 * its step description to the "formsFT.storeAttr" key.
 */
package oracle.oats.scripting.modules.formsFT.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;
import oracle.oats.scripting.modules.functionalTest.modelElements.stepModel.StoreAttributeElement;

@StepDescriptionTypeName(descriptionName = "formsFT.storeAttr")
public class FormsStoreAttributeElement extends StoreAttributeElement {
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(FormsStoreAttributeElement.class.getName());

    /**
     * Passes this class's ELEMENT_TYPE so the step is created as the Forms variant rather than the
     * generic store-attribute type.
     */
    public FormsStoreAttributeElement(Model model) {
        super(ELEMENT_TYPE, model);
    }
  
    public FormsStoreAttributeElement(ModelElementType type, Model model) {
        super(type, model);
    }
    
    public FormsStoreAttributeElement(Model model, int id) {
        super(model, id);
    }
}
