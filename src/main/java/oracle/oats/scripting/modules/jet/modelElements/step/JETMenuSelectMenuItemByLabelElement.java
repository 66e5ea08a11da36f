package oracle.oats.scripting.modules.jet.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.modules.webdom.modelElements.step.CustomMultiArgsElement;

/**
 * Script step element for a recorded "menu select menu item by label" action; argument handling comes from
 * CustomMultiArgsElement.
 */
public class JETMenuSelectMenuItemByLabelElement extends CustomMultiArgsElement {

	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(JETMenuSelectMenuItemByLabelElement.class.getName());

	public JETMenuSelectMenuItemByLabelElement(Model owner) {
		super(ELEMENT_TYPE, owner);
	}

	public JETMenuSelectMenuItemByLabelElement(ModelElementType elementType, Model model) {
		super(elementType, model);
	}

	public JETMenuSelectMenuItemByLabelElement(Model model, int endPosition) {
		super(model, endPosition);
	}

	/** The step's arguments may be written only as String literals. */
	public String getSupportedArgumentLiteralTypes() {
		return "String";
	}
}
