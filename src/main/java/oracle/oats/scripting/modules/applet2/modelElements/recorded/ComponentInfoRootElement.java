package oracle.oats.scripting.modules.applet2.modelElements.recorded;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedElement;

/**
 * The root element.
 *
 */
public class ComponentInfoRootElement extends RecordedElement {

	/**
	 * Model element type.
	 */
	public static final ModelElementType ELEMENT_TYPE =
		new ModelElementType(ComponentInfoRootElement.class.getName());


	/**
	 * Constructor.
	 *
	 * @param container
	 * @param modelID
	 */
	public ComponentInfoRootElement(Model container, int modelID) {
		super(container, modelID);
	}


	/**
	 * Constructor.
	 *
	 * @param type
	 * @param container
	 */
	public ComponentInfoRootElement(ModelElementType type, Model container) {
		super(type, container);
	}


	/**
	 * Constructor.
	 *
	 * @param container
	 */
	public ComponentInfoRootElement(Model container) {
		// Uses this class's own ELEMENT_TYPE, keyed by the class name, so these roots stay
		// distinct from action roots.
		super(ELEMENT_TYPE, container);
	}
}
