/*
 * Declares the table-test step for the web DOM module, registered under the step description name
 * web.tableTest; it adds nothing to TableTestElement except its own element type.
 */
package oracle.oats.scripting.modules.webdom.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;
import oracle.oats.scripting.modules.functionalTest.modelElements.stepModel.TableTestElement;

@StepDescriptionTypeName(descriptionName = "web.tableTest")
public class DomTableTestElement extends TableTestElement {

    /**
     * Element type keyed by this class's fully qualified name; only the one-argument constructor
     * applies it.
     */
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(DomTableTestElement.class.getName());

    public DomTableTestElement(Model model) {
        super(ELEMENT_TYPE, model);
    }

    public DomTableTestElement(ModelElementType type, Model model) {
        super(type, model);
    }

    public DomTableTestElement(Model model, int id) {
        super(model, id);
    }
}
