package oracle.oats.scripting.modules.jet.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.modules.webdom.modelElements.step.CustomMultiArgsElement;

/**
 * Script step element for a recorded "combobox select by values" action; argument handling comes from
 * CustomMultiArgsElement.
 */
public class JETComboboxSelectByValuesElement extends CustomMultiArgsElement {

	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(JETComboboxSelectByValuesElement.class.getName());

	public JETComboboxSelectByValuesElement(Model owner) {
		super(ELEMENT_TYPE, owner);
	}

	public JETComboboxSelectByValuesElement(ModelElementType elementType, Model model) {
		super(elementType, model);
	}

	public JETComboboxSelectByValuesElement(Model model, int endPosition) {
		super(model, endPosition);
	}

	/** The step's arguments may be written only as String literals. */
	public String getSupportedArgumentLiteralTypes() {
		return "String";
	}
}
