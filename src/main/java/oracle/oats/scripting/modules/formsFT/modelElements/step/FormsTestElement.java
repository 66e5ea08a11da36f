/*
 * Forms version of the object test step that adds only its element type to ObjectTestElement, so
 * test behaviour comes from that superclass. The annotation links its step description to the
 * "formsFT.test" key.
 */
package oracle.oats.scripting.modules.formsFT.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;
import oracle.oats.scripting.modules.functionalTest.modelElements.stepModel.ObjectTestElement;

@StepDescriptionTypeName(descriptionName = "formsFT.test")
public class FormsTestElement extends ObjectTestElement {
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(FormsTestElement.class.getName());

    /**
     * Passes this class's ELEMENT_TYPE so the step is created as the Forms test type rather than
     * the generic object test.
     */
    public FormsTestElement(Model model) {
        super(ELEMENT_TYPE, model);
    }
        
    public FormsTestElement(ModelElementType type, Model model) {
        super(type, model);
      }

    public FormsTestElement(Model model, int id) {
        super(model, id);
    }    
    
}
