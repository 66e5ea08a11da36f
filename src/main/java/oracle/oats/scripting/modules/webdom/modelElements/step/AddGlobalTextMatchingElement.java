package oracle.oats.scripting.modules.webdom.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;

/**
 * wvAddTextMatching
 */
public class AddGlobalTextMatchingElement extends TextMatchingElement {

	/**
	 * Default element type class name
	 */

	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(
			AddGlobalTextMatchingElement.class.getName());

	/**
	 * Constructor that takes a model as a parameter. Used when adding an
	 * element to a model.
	 * 
	 * @param model
	 *            The model that this action is being added to.
	 */
	public AddGlobalTextMatchingElement(Model model) {
		// Uses this class's own ELEMENT_TYPE; subclasses pass their own type through the
		// two-argument constructor instead.
		super(ELEMENT_TYPE, model);
	}

	/**
	 * Constructor that can specify a specific subclass of AddGlobalTextMatchingElement
	 * instead of the default. Generally not used by end users, but some
	 * objects may create subclass instances that have more character specific
	 * functions.
	 * 
	 * @param type
	 *            The subtype to be created.
	 * @param model
	 *            The step model containing this action step.
	 */
	public AddGlobalTextMatchingElement(ModelElementType type, Model model) {
		// Lets a subclass register under its own element type while keeping the text matching
		// behaviour.
		super(type, model);
	}

	/**
	 * Constructor that creates an instance of this action step. Not generally
	 * meant for external use.
	 * 
	 * @param model
	 *            The model that is being built.
	 * @param id
	 *            The id of this action step.
	 */
	public AddGlobalTextMatchingElement(Model model, int id) {
		// Used when rebuilding an existing model, where the element id is already known.
		super(model, id);
	}

}
