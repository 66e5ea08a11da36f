package oracle.oats.scripting.modules.openui.modelElements.recorded;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedElement;

/**
 * RecordedOpenUISyncPageElement is a Recorded Model Element that is used to
 * represent a sync page call.
 */
public class RecordedOpenUISyncPageElement extends RecordedElement {

	/** The element type */
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(RecordedOpenUISyncPageElement.class.getName());

	/**
	 * Instantiates a new recorded open ui sync page element,
	 * 
	 * @param model the model
	 */
	public RecordedOpenUISyncPageElement(Model model) {
		// Tags the element with this class's own type, so elements built this way are recognised
		// as sync page calls.
		super(ELEMENT_TYPE, model);
	}
	
	/**
	 * Instantiates a new recorded open ui sync page element,
	 * 
	 * @param model the model
	 * @param id the id
	 */
	public RecordedOpenUISyncPageElement(Model model, int id) {
		// Passes no element type, so the type is left to the base class rather than set to
		// ELEMENT_TYPE here.
		super(model, id);
	}
	
	/**
	 * Instantiates a new recorded open ui sync page element,
	 * 
	 * @param subElementType the sub element type
	 * @param model the model
	 */
	public RecordedOpenUISyncPageElement(ModelElementType subElementType, Model model) {
		// Lets a subclass supply its own type in place of ELEMENT_TYPE.
		super(subElementType, model);
	}

}
