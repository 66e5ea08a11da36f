/*
 * Defines a recorded model element with no attributes of its own, whose three constructors all
 * hand off to RecordedElement.
 */
package oracle.oats.scripting.modules.applet2.modelElements.recorded;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedElement;

public class ComponentActionRootElement extends RecordedElement {

	/**
	 * Model element type.
	 */
	public final static ModelElementType ELEMENT_TYPE =
		new ModelElementType(ComponentActionRootElement.class.getName());


	/**
	 * Constructor.
	 *
	 * @param container
	 * @param modelID
	 */
	public ComponentActionRootElement(Model container, int modelID) {
		super(container, modelID);
	}


	/**
	 * Constructor.
	 *
	 * @param type
	 * @param container
	 */
	public ComponentActionRootElement(ModelElementType type, Model container) {
		// The caller picks the element type here, so it need not be ELEMENT_TYPE.
		super(type, container);
	}


	/**
	 * Constructor.
	 *
	 * @param container
	 */
	public ComponentActionRootElement(Model container) {
		// Fixes the type to ELEMENT_TYPE, which is keyed by this class's fully qualified name.
		super(ELEMENT_TYPE, container);
	}
}
