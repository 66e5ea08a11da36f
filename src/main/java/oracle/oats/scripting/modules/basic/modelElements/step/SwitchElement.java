package oracle.oats.scripting.modules.basic.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

/**
 * Switch element - base class for the switch operator.
 * The 'expr' attribute holds the value to match.
 */
@StepDescriptionTypeName(descriptionName = "basic.switch")
public class SwitchElement extends StepElement {
	
	/** Model element type of this model element */
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(SwitchElement.class.getName());
	
	/** Attribute name for the switching function expression. */
	public static final String ATTR_EXPR = "expr";
	
    /**
     * Constructor for derived classes that may
     * define more child elements.
     * 
     * @param type Type of a derived class.
     * @param model Given model.
     */
	public SwitchElement(ModelElementType type, Model model) {
		super(type, model);
	}

	/**
	 * Loading constructor from a given wrapper.
	 * 
	 * @param model
	 *            Given model.
	 * @param wrapper
	 *            Wrapper that contains the serialized element.
	 */
	public SwitchElement(Model model, int wrapper) {
		super(model, wrapper);
	}
	
	/**
	 * Constructor.
	 * 
	 * @param model
	 *            Model to which the element belongs.
	 */
	public SwitchElement(Model model) {
		super(ELEMENT_TYPE, model);
	}
	
	/**
	 * Gets expression, which is used to dispatch the switch.
	 * 
	 * @return Switch dispatch value.
	 */
	public Expression getExpr() {
		// Returns null when no dispatch expression has been set.
		return getAttribute(ATTR_EXPR, null);
	}
	
	/**
	 * Sets expression, which is used to dispatch the switch.
	 * 
	 * @param expr
	 *            Switch dispatch value.
	 */
	public void setExpr(Expression expr) {
		// Passing null clears the dispatch expression.
		setAttribute(ATTR_EXPR, expr);
	}
	
}
