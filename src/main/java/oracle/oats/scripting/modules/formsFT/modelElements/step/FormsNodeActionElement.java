/*
 * Concrete Forms action step that adds only its own element type to AbstractFormsElement. It
 * therefore inherits the revert that copies attributes from a recorded Forms node action. Its step
 * description uses the "formsFT.action" key.
 */
package oracle.oats.scripting.modules.formsFT.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

@StepDescriptionTypeName(descriptionName = "formsFT.action")
public class FormsNodeActionElement extends AbstractFormsElement{
    
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(FormsNodeActionElement.class.getName());

    /**
     * Passes this class's ELEMENT_TYPE so the step is created as a Forms node action, not as the
     * abstract base type.
     */
    public FormsNodeActionElement(Model model) {
        super( ELEMENT_TYPE, model);
    }
    
    public FormsNodeActionElement(ModelElementType type, Model model) {
        super(type,model);
      }

    public FormsNodeActionElement(Model model, int id) {
      super(model, id);
    }          
}
