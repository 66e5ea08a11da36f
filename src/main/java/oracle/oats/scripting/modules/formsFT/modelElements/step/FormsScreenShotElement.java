/*
 * Step element that captures a Forms screenshot, adding nothing to StepElement but its element
 * type. The annotation links its step description to the "formsFT.captureScreenshot" key.
 */
package oracle.oats.scripting.modules.formsFT.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

@StepDescriptionTypeName(descriptionName = "formsFT.captureScreenshot")
public class FormsScreenShotElement extends StepElement {
    
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(FormsScreenShotElement.class.getName());

    public FormsScreenShotElement(Model model, int id) {
        super(model, id);
    }

    /**
     * Supplies this class's ELEMENT_TYPE; the two-argument constructor lets a caller or subclass
     * pass another type.
     */
    public FormsScreenShotElement(Model model){
        super(ELEMENT_TYPE, model);
    }
    
    public FormsScreenShotElement(ModelElementType type, Model model) {
        super(type, model);
      }   
    
}
