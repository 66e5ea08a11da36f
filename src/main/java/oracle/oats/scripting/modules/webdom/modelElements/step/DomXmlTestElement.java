/*
 * Declares the XML-test step for the web DOM module, registered under the step description name
 * web.xmlTest; it adds nothing to XmlTestElement except its own element type.
 */
package oracle.oats.scripting.modules.webdom.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;
import oracle.oats.scripting.modules.functionalTest.modelElements.stepModel.XmlTestElement;

@StepDescriptionTypeName(descriptionName = "web.xmlTest")
public class DomXmlTestElement extends XmlTestElement {

    /**
     * Element type keyed by this class's fully qualified name; only the one-argument constructor
     * applies it.
     */
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(DomXmlTestElement.class.getName());

    public DomXmlTestElement(Model model) {
        super(ELEMENT_TYPE, model);
    }

    public DomXmlTestElement(ModelElementType type, Model model) {
        super(type, model);
    }

    public DomXmlTestElement(Model model, int id) {
        super(model, id);
    }
}
