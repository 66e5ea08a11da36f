package oracle.oats.scripting.modules.webdom.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;

/**
 * The Class DialogAccActionElement.
 */
public class DialogAccActionElement extends DOMAccActionElement {
	
	/** The Constant ELEMENT_TYPE. */
	public static final ModelElementType ELEMENT_TYPE = 
		new ModelElementType(DialogAccActionElement.class.getName());
	
	/**
	 * Instantiates a new dialog acc action element.
	 * 
	 * @param model the model
	 */
	public DialogAccActionElement(Model model) {
		// Uses this class's own ELEMENT_TYPE, so dialog steps are told apart from plain acc action
		// steps.
		super(ELEMENT_TYPE, model);
	}
	
	/**
	 * Instantiates a new dialog acc action element.
	 * 
	 * @param type the type
	 * @param model the model
	 */
	public DialogAccActionElement(ModelElementType type, Model model) {
		super(type, model);
	}

	/**
	 * Instantiates a new dialog acc action element.
	 * 
	 * @param model the model
	 * @param docLocation the doc location
	 */
	public DialogAccActionElement(Model model, int docLocation) {
		// Used when rebuilding an existing model with a known location.
		super(model, docLocation);
	}
}
