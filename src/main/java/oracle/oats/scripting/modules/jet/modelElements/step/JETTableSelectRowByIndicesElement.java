package oracle.oats.scripting.modules.jet.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.modules.webdom.modelElements.step.CustomMultiArgsElement;

/**
 * Script step element for a recorded "table select row by indices" action; argument handling comes from
 * CustomMultiArgsElement.
 */
public class JETTableSelectRowByIndicesElement extends CustomMultiArgsElement {

	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(JETTableSelectRowByIndicesElement.class.getName());

	public JETTableSelectRowByIndicesElement(Model owner) {
		super(ELEMENT_TYPE, owner);
	}

	public JETTableSelectRowByIndicesElement(ModelElementType elementType, Model model) {
		super(elementType, model);
	}

	public JETTableSelectRowByIndicesElement(Model model, int endPosition) {
		super(model, endPosition);
	}

	/** The step's arguments may be written only as int literals. */
	public String getSupportedArgumentLiteralTypes() {
		return "int";
	}
}
