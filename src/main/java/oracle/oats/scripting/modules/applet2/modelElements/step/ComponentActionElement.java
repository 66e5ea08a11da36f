package oracle.oats.scripting.modules.applet2.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;
import oracle.oats.scripting.modules.functionalTest.modelElements.stepModel.AbstractObjectActionElement;

/**
 * A <code>ComponentActionElement</code> is the model representation of a action that is 
 * defined behaviour of an component. 
 */

@StepDescriptionTypeName(descriptionName = "applet.action")
public class ComponentActionElement extends AbstractObjectActionElement {

	/**
	 * The model element type.
	 */
		public static final ModelElementType ELEMENT_TYPE = new ModelElementType(ComponentActionElement.class.getName());
	
	/** 
	 * Constructs a empty <code>ComponentActionElement</code> object.
	 * 
	 * @param model the <code>Model</code> this element belong to.
	 */
	public ComponentActionElement(Model model) {
		// Uses this class's ELEMENT_TYPE; subclasses should use the two-argument constructor to
		// supply their own type.
		super(ELEMENT_TYPE, model);
	}

	/** 
	 * Constructs a empty <code>ComponentActionElement</code> object.
	 * 
	 * @param type the element type.
	 * @param model the <code>Model</code> this element belong to.
	 */
	public ComponentActionElement(ModelElementType type, Model model) {
		super(type, model);
	}

	/**
	 * Constructor.
	 * 
	 * @param model
	 *            the <code>Model</code> this element belong to.
	 * @param id
	 *            the element id.
	 */
	public ComponentActionElement(Model model, int id) {
		super(model, id);
	}
	
}
