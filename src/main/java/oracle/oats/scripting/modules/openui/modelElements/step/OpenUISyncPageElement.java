package oracle.oats.scripting.modules.openui.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;

/**
 * OpenUISyncPageElement is a Model Element that is used to represent the sync
 * page statement.
 */
public class OpenUISyncPageElement extends StepElement 
{

	/** The element type. */
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(OpenUISyncPageElement.class.getName());

	/**
	 * Instantiates a new OpenUI sync page element.
	 * 
	 * @param model the model
	 */
	public OpenUISyncPageElement(Model model) {
		// Uses this class's ELEMENT_TYPE, which is named after the class, so the step maps to the
		// sync page statement.
		super(ELEMENT_TYPE, model);
	}

	/**
	 * Instantiates a new OpenUI sync page element.
	 *
	 * @param subElementType the sub element type
	 * @param model the model
	 */
	public OpenUISyncPageElement(ModelElementType subElementType, Model model) {
		// Subclasses pass their own type here instead.
		super(subElementType, model);
	}
	
	/**
	 * Instantiates a new OpenUI sync page element.
	 * 
	 * @param model the model
	 * @param id the id
	 */
	public OpenUISyncPageElement(Model model, int id)
	{
		// Unlike the other constructors, gives no element type here.
		super(model, id);
	}

}
