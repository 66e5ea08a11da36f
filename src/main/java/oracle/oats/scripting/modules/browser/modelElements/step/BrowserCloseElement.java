package oracle.oats.scripting.modules.browser.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;

/**
 * This element represents the close function for Browser applications.
 */
public class BrowserCloseElement extends StepElement {

	/**
	 * The type key is derived from the class name, so moving or renaming the class changes it.
	 */
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(BrowserCloseElement.class.getName());

	/**
	 * Creates the element with the default element type.
	 * 
	 * @param model the model the element belongs to
	 */
	public BrowserCloseElement(Model model) {
		// The model is passed to the superclass together with this class's own element type.
		super(ELEMENT_TYPE, model);
	}

	public BrowserCloseElement(ModelElementType type, Model model) {
		super(type, model);
	}

	public BrowserCloseElement(Model model, int parentElementID) {
		super(model, parentElementID);
	}

	/**
	 * Always true, so this step is treated as a leaf and never holds child elements.
	 */
	public boolean isLeafElement() {
		return true;
	}
}
