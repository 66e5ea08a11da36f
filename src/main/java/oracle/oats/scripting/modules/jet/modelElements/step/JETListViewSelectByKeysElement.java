package oracle.oats.scripting.modules.jet.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.modules.webdom.modelElements.step.CustomMultiArgsElement;

/**
 * Script step element for a recorded "list view select by keys" action; argument handling comes from
 * CustomMultiArgsElement.
 */
public class JETListViewSelectByKeysElement extends CustomMultiArgsElement {

	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(JETListViewSelectByKeysElement.class.getName());

	public JETListViewSelectByKeysElement(Model owner) {
		super(ELEMENT_TYPE, owner);
	}

	public JETListViewSelectByKeysElement(ModelElementType elementType, Model model) {
		super(elementType, model);
	}

	public JETListViewSelectByKeysElement(Model model, int endPosition) {
		super(model, endPosition);
	}

	/** The step's arguments may be written only as String literals. */
	public String getSupportedArgumentLiteralTypes() {
		return "String";
	}
}
