package oracle.oats.scripting.modules.webdom.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

/**
 * The Class CustomDOMElementActionElement.
 */
@StepDescriptionTypeName(descriptionName = "web.customAction")
public class CustomDOMElementActionElement extends AbstractDomElement {
	
	/** The element type. */
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(
			CustomDOMElementActionElement.class.getName());

	/** The Constant ATTR_PARAMETER. */
	public static final String ATTR_PARAMETER = "parameter";
	
	/** The Constant ATTR_ACTION_TYPE. */
	public static final String ATTR_ACTION_TYPE = "actionType";

	/** The Constant ATTR_TCLASS_NAME_DEFAULT. */
	public static final String ATTR_TCLASS_NAME_DEFAULT = "ICustomDOMElement";
	
	/**
	 * Instantiates a new custom dom element action element.
	 * 
	 * @param model the model
	 */
	public CustomDOMElementActionElement(Model model) {
		// Uses this class's own ELEMENT_TYPE; subclasses pass their own type instead.
		super(ELEMENT_TYPE, model);
	}

	/**
	 * Instantiates a new custom dom element action element.
	 * 
	 * @param type the type
	 * @param model the model
	 */
	public CustomDOMElementActionElement(ModelElementType type, Model model) {
		super(type, model);
	}

	/**
	 * Instantiates a new custom dom element action element.
	 * 
	 * @param model the model
	 * @param id the id
	 */
	public CustomDOMElementActionElement(Model model, int id) {
		super (model, id);
	}
	
	/**
	 * Gets the t class name.
	 * 
	 * @return the t class name
	 */
	public Literal getTClassName(){
		// Reads the objectClassName attribute, falling back to ICustomDOMElement when it has not
		// been set.
		return new Literal(getStringAttr("objectClassName", ATTR_TCLASS_NAME_DEFAULT));
	}
}
