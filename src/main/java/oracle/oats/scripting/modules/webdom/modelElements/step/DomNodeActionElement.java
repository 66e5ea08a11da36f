package oracle.oats.scripting.modules.webdom.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;
import oracle.oats.scripting.modules.basic.modelElements.step.IUrlAttribute;

/**
 * The Class DomNodeActionElement.
 */
@StepDescriptionTypeName(descriptionName = "web.action")
public class DomNodeActionElement extends AbstractDomElement implements IUrlAttribute{
	
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(
			DomNodeActionElement.class.getName());
	
	private static final String PARAMETER_URL = "Url";
	/**
	 * Instantiates a new dOM node element.
	 * 
	 * @param model the model
	 */
	public DomNodeActionElement(Model model) {
		// Uses this class's own ELEMENT_TYPE; subclasses pass their own type instead.
		super(ELEMENT_TYPE, model);
	}
	
	public DomNodeActionElement(ModelElementType type, Model model) {
		super(type, model);
	}
	
	/**
	 * Instantiates a new dOM node element.
	 * 
	 * @param model the model
	 * @param docLocation the doc location
	 */
	public DomNodeActionElement(Model model, int docLocation) {
		super(model, docLocation);
	}
	
	/* (non-Javadoc)
	 * @see oracle.oats.scripting.modules.basic.modelElements.step.IUrlAttribute#getUrlAttributeName()
	 */
	@Override
	public String getUrlAttributeName() {
		// Tells callers that this step keeps its URL in the Url attribute.
		return PARAMETER_URL;
	}
}
