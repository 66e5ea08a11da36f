package oracle.oats.scripting.modules.http.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedModel;
import oracle.oats.scripting.models.editpolicy.IEditPolicy;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;
import oracle.oats.scripting.modules.basic.modelElements.step.IUrlSkipParameterize;

/**
 * This defines an inner frame/iframe in the model tree.
 * It groups web contents within an inner frame; non-frame children are handed to the enclosing AbstractNavElement.
 */
@StepDescriptionTypeName(descriptionName = "http.innerFrame")
public class WebHTTPInnerFrameElement extends AbstractWebHTTPElement implements IUrlSkipParameterize
{

	/**the elemntType for instances of this class. */
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(WebHTTPInnerFrameElement.class.getName());

	/**
	 * Constructor
	 * @param model the parent model
	 */
	public WebHTTPInnerFrameElement(Model model) {
		super(ELEMENT_TYPE, model);
	}

	/**
	 * Constructor
	 * @param elementType element type.
	 * @param model the parent model
	 */
	public WebHTTPInnerFrameElement(ModelElementType elementType, Model model)
	{
		super(elementType, model);
	}

	/**
	 * Constructor
	 *
	 * @param model
	 * @param id
	 */
	public WebHTTPInnerFrameElement(Model model, int id)
	{
		super(model, id);
	}

	/*
	 * @see oracle.oats.scripting.models.ModelElement#revertToRecordedData(oracle.oats.scripting.models.RecordedModel)
	 */
	@Override
	public void revertToRecordedData(RecordedModel recordedModel)
	{
		// noop
	}

	/*
	 * @see oracle.oats.scripting.models.ModelElement#add(oracle.oats.scripting.models.ModelElement)
	 */
	@Override
	public IEditPolicy.Accept add(ModelElement childElement) {
		// Non-frame children are redirected to the nearest enclosing AbstractNavElement, so the
		// inner frame itself only ever holds other inner frames.
		ModelElement root = findRootNavElement();
		// A nested inner frame stays under this frame; when no navigation ancestor is found, any
		// child falls back to being added here.
		if(!(childElement instanceof WebHTTPInnerFrameElement) && root!=null) {
			// The redirected child is appended to the navigation element and its result is
			// returned, so the caller sees that element's accept decision.
			return root.add(childElement);
		}
		return super.add(childElement);
	}

	/*
	 * @see oracle.oats.scripting.models.ModelElement#add(oracle.oats.scripting.models.ModelElement, oracle.oats.scripting.models.ModelElement)
	 */
	@Override
	public IEditPolicy.Accept add(ModelElement childElement, ModelElement beforeElement)
	{
		ModelElement root = findRootNavElement();
		if(!(childElement instanceof WebHTTPInnerFrameElement) && root!=null) {
			// When redirecting, the beforeElement position is dropped and the child is appended at
			// the end of the navigation element.
			return root.add(childElement);
		}
		return super.add(childElement, beforeElement);
	}

	/*
	 * Get the root navigation element (instance of AbstractNavElement) where this InnerFrameElement is added to.
	 */
	private ModelElement findRootNavElement() {
		// Walks up through any chain of nested inner frames until it reaches the first ancestor
		// that is not an inner frame.
		ModelElement element = this;
		while(element instanceof WebHTTPInnerFrameElement) {
			element = element.findParent();
			// A frame detached from the tree has no parent, so the walk stops here and the method
			// returns null.
			if(element == null) {
				break;
			}
		}
		// The first non-frame ancestor must be an AbstractNavElement; any other type also yields
		// null, which keeps add on this element.
		if(element==null || !(element instanceof AbstractNavElement)) {
			return null;
		}
		return element;
	}

	@Override
	public boolean shouldSkipParameterize()
	{
	    // Always true, so inner frame steps are excluded from URL parameterization.
	    return true;
	}

}
