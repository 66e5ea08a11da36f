package oracle.oats.scripting.modules.basic.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

/**
 * Represents a do block in
 * {@link oracle.oats.scripting.models.ModelElementType#STEP}
 * basic module. <br><br>
 * 
 * The element has the following attributes:
 * <ul>
 * <li>expr: expression to control the loop.</li>
 * </ul>
 */
@StepDescriptionTypeName(descriptionName = "basic.do")
public class DoElement extends StepElement {
	/**
	 * Element type of current {@link Model}.
	 */
	@SuppressWarnings("hiding")
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(
	        DoElement.class.getName());

	/**
	 * Name of attribute expr.
	 */
	public static final String ATTR_EXPR = "expr";

	/**
	 * Constructor for new element.
	 * 
	 * @param model
	 *            {@link Model}instance
	 */
	public DoElement(Model model) {
		this(ELEMENT_TYPE, model);
	}

	/**
	 * Constructor for specific element type.
	 * 
	 * @param elemType
	 *            {@link ModelElementType} enabled type
	 * @param model
	 *            {@link Model} instance
	 */
	public DoElement(ModelElementType elemType, Model model) {
		super(elemType, model);
	}

	/**
	 * Constructor discussed by Model.
	 * 
	 * @param model
	 *            {@link Model} instance
	 * @param nodeId
	 *            node id
	 */
	public DoElement(Model model, int nodeId) {
		super(model, nodeId);
	}

	/**
	 * Returns loop expression.
	 * 
	 * @return expression
	 */
	public Expression getExpr() {
		// Null when no loop expression has been set.
		return getAttribute(ATTR_EXPR, null);
	}

	/**
	 * Sets expression for this loop.
	 * 
	 * @param expr
	 *            expression
	 */
	public void setExpr(Expression expr) {
		// Null is passed through to setAttribute unchanged.
		setAttribute(ATTR_EXPR, expr);
	}
}
