package oracle.oats.scripting.modules.jet.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.modules.webdom.modelElements.step.CustomMultiArgsElement;

/**
 * Script step element for a recorded "accordion expand" action; argument handling comes from
 * CustomMultiArgsElement.
 */
public class JETAccordionExpandElement extends CustomMultiArgsElement {

	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(JETAccordionExpandElement.class.getName());

	public JETAccordionExpandElement(Model owner) {
		super(ELEMENT_TYPE, owner);
	}

	public JETAccordionExpandElement(ModelElementType elementType, Model model) {
		super(elementType, model);
	}

	public JETAccordionExpandElement(Model model, int endPosition) {
		super(model, endPosition);
	}

	/** The step's arguments may be written only as String or int literals. */
	public String getSupportedArgumentLiteralTypes() {
		return "String,int";
	}
}
