package oracle.oats.scripting.modules.basic.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

/**
 * SyncPointAwaitElement - step that waits at the synchronization point named in the name attribute.
 */
@StepDescriptionTypeName(descriptionName = "syncPointAwait")
public class SyncPointAwaitElement extends SyncPoinElement {

	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(SyncPointAwaitElement.class.getName());

	public SyncPointAwaitElement(Model model) {
		// Passes its own ELEMENT_TYPE so the model records this as an await step, not a plain sync
		// point.
		super(ELEMENT_TYPE, model);
	}

	/**
	 * Constructor for derived classes that may define more child elements.
	 * 
	 * @param type
	 *            Type of a derived class.
	 * @param model
	 *            Given model.
	 */
	public SyncPointAwaitElement(ModelElementType type, Model model) {
		super(type, model);
	}

	/**
	 * Loading constructor from a given wrapper.
	 * 
	 * @param model
	 *            Given model.
	 * @param wrapper
	 *            Wrapper that contains the serialized element.
	 */
	public SyncPointAwaitElement(Model model, int wrapper) {
		super(model, wrapper);
	}

}
