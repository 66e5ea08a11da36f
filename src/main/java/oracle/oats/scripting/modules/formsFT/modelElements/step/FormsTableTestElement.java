/*
 * Forms version of the table test step that adds only its element type to TableTestElement, which
 * supplies all test behaviour. Unlike its sibling steps it carries no step description annotation.
 */
package oracle.oats.scripting.modules.formsFT.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.modules.functionalTest.modelElements.stepModel.TableTestElement;

public class FormsTableTestElement extends TableTestElement {    
    public static ModelElementType ELEMENT_TYPE= new ModelElementType(FormsTableTestElement.class.getName());
    
    /**
     * Passes this class's ELEMENT_TYPE so the step is created as the Forms table test.
     */
    public FormsTableTestElement(Model model) {
        super(ELEMENT_TYPE, model);
    }
    
    public FormsTableTestElement(ModelElementType type, Model model) {
        super(type, model);
      }

    public FormsTableTestElement(Model model, int id) {
        super(model, id);
    }   
}
