package oracle.oats.scripting.modules.jet.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.modules.webdom.modelElements.step.CustomMultiArgsElement;

/**
 * Script step element for a recorded "checkboxset check by values" action; argument handling comes from
 * CustomMultiArgsElement.
 */
public class JETCheckboxsetCheckByValuesElement extends CustomMultiArgsElement {

	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(JETCheckboxsetCheckByValuesElement.class.getName());

	public JETCheckboxsetCheckByValuesElement(Model owner) {
		super(ELEMENT_TYPE, owner);
	}

	public JETCheckboxsetCheckByValuesElement(ModelElementType elementType, Model model) {
		super(elementType, model);
	}

	public JETCheckboxsetCheckByValuesElement(Model model, int endPosition) {
		super(model, endPosition);
	}

	/** The step's arguments may be written only as String literals. */
	public String getSupportedArgumentLiteralTypes() {
		return "String";
	}
}
