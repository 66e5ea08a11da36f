package oracle.oats.scripting.modules.webdom.modelElements.recorded;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;

/**
 * A recorded action that affects the browser itself, instead of a specific page element.
 * <i>No target element will be associated with this type of action.</i>
 * 
 * 
 */
public class RecordedBrowserActionElement extends RecordedDOMElement
{
	/**
	 * The element type is keyed by the fully qualified class name, so renaming or moving this
	 * class changes the type stored for recorded browser actions.
	 */
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(RecordedBrowserActionElement.class.getName());

	public RecordedBrowserActionElement(Model model)
	{
		super(ELEMENT_TYPE, model);
	}
	
	public RecordedBrowserActionElement(ModelElementType type, Model model)
	{
		super(type, model);
	}
	
	/**
	 * Takes an existing id instead of an element type, so the type is left to the superclass
	 * constructor.
	 */
	public RecordedBrowserActionElement(Model model, int id)
	{
		super(model, id);
	}

}
