package oracle.oats.scripting.modules.basic.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

/**
 * While statement.
 * Expression attribute is used to dispatch loop.<br>
 */
@StepDescriptionTypeName(descriptionName = "basic.while")
public class WhileElement extends StepElement {
	
	/** Model element type of this model element */
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(WhileElement.class.getName());
	
	/** Attribute name for the loop function expression. */
	public static final String ATTR_EXPR = "expr";
	
    /**
     * Constructor for derived classes that may
     * define more child elements.
     * 
     * @param type Type of a derived class.
     * @param model Given model.
     */
	public WhileElement(ModelElementType type, Model model) {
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
	public WhileElement(Model model, int wrapper) {
		super(model, wrapper);
	}

	/**
	 * Constructor.
	 * 
	 * @param model
	 *            Model to which the element belongs.
	 */
	public WhileElement(Model model) {
		super(ELEMENT_TYPE, model);
	}
	
	/**
	 * Gets expression, which is used to dispatch the loop.
	 * 
	 * @return Loop condition.
	 */
	public Expression getExpr() {
		// Returns null when no loop condition has been set.
		return getAttribute(ATTR_EXPR, null);
	}
	
	/**
	 * Sets expression, which is used to dispatch the loop.
	 * 
	 * @param expr
	 *            Loop condition.
	 */
	public void setExpr(Expression expr) {
		// Passing null clears the loop condition.
		setAttribute(ATTR_EXPR, expr);
	}
	
}
