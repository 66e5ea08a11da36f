package oracle.oats.scripting.modules.jet.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.modules.webdom.modelElements.step.CustomMultiArgsElement;

/**
 * Script step element for a recorded "chart hide by names" action; argument handling comes from
 * CustomMultiArgsElement.
 */
public class JETChartHideByNamesElement extends CustomMultiArgsElement {

	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(JETChartHideByNamesElement.class.getName());

	public JETChartHideByNamesElement(Model owner) {
		super(ELEMENT_TYPE, owner);
	}

	public JETChartHideByNamesElement(ModelElementType elementType, Model model) {
		super(elementType, model);
	}

	public JETChartHideByNamesElement(Model model, int endPosition) {
		super(model, endPosition);
	}

	/** The step's arguments may be written only as String literals. */
	public String getSupportedArgumentLiteralTypes() {
		return "String";
	}
}
