package oracle.oats.scripting.modules.browser.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;

/**
 * This element represents the launch function for Browser applications.
 */
public class BrowserLaunchElement extends StepElement {

	/**
	 * The type key comes from the class name; renaming or moving the class changes it.
	 */
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(BrowserLaunchElement.class.getName());

	/**
	 * Creates the element with the default element type.
	 * 
	 * @param model the model the element belongs to
	 */
	public BrowserLaunchElement(Model model) {
		super(ELEMENT_TYPE, model);
	}

	public BrowserLaunchElement(ModelElementType type, Model model) {
		super(type, model);
	}

	public BrowserLaunchElement(Model model, int parentElementID) {
		super(model, parentElementID);
	}

	/**
	 * Always true, so a launch step is treated as a leaf with no child elements.
	 */
	public boolean isLeafElement() {
		return true;
	}
}
