package oracle.oats.scripting.modules.functionalTest.modelElements.stepModel;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.EnumExpression;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralInt;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

/**
 * This class stores metadata for Properties elements in the model.
 * 
 **/
@StepDescriptionTypeName(descriptionName = "ft.propertyTest")
public class PropertyTestElement extends StepElement {
	/**
	 * Class-level model element type
	 */
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(
			PropertyTestElement.class.getName());

	/**
	 * Property attribute
	 **/
	public static final String ATTR_PROPERTY = "property";

	/**
	 * Value attribute
	 **/
	public static final String ATTR_VALUE = "value";

	/**
	 * Operator attribute
	 **/
	public static final String ATTR_OPERATOR = "operator";

	/**
	 * Creates a PropertyTestElement given the model.
	 * 
	 * @param model
	 *            Model to which this element belongs
	 */
	public PropertyTestElement(Model model) {
		super(ELEMENT_TYPE, model);
	}

	/**
	 * Creates a PropertyTestElement given the element type and model.
	 * 
	 * @param modelElementType
	 *            Model element type of this PropertyTestElement
	 * @param model
	 *            Model to which this element belongs
	 */
	public PropertyTestElement(ModelElementType modelElementType, Model model) {
		super(modelElementType, model);
	}

	/**
	 * Creates a PropertyTestElement given model and ID.
	 * 
	 * @param model
	 *            Model to which this element belongs
	 * @param elementId
	 *            ID
	 */
	public PropertyTestElement(Model model, int elementId) {
		super(model, elementId);
	}

	/**
	 * Gets the Property for testing.
	 * 
	 * @return Property expression
	 */
	public Expression getProperty() {
		return getAttribute(ATTR_PROPERTY, null);
	}

	/**
	 * Sets the Property to be used for testing.
	 * 
	 * @param property
	 *            Property expression
	 */
	public void setProperty(int property) {
		// The int is boxed into a literal holding an Integer rather than a property name string.
		setProperty(new Literal(Integer.valueOf(property)));
	}

	/**
	 * Sets the Property to be used for testing.
	 * 
	 * @param property
	 *            Property expression
	 */
	public void setProperty(Expression property) {
		setAttribute(ATTR_PROPERTY, property);
	}

	/**
	 * Gets the value to test.
	 * 
	 * @return expression value
	 */
	public Expression getValue() {
		return getAttribute(ATTR_VALUE, null);
	}

	/**
	 * Sets the value to be used for Property Test.
	 * 
	 * @param msg
	 *            expression
	 */
	public void setValue(String msg) {
		setValue(msg == null ? null : new Literal(msg));
	}

	/**
	 * Sets the value to be used for Property Test.
	 * 
	 * @param msg
	 *            expression
	 */
	public void setValue(Expression msg) {
		setAttribute(ATTR_VALUE, msg);
	}

	/**
	 * Gets the Operator.
	 * 
	 * @return expression value of operator
	 */
	public Expression getOperator() {
		// An unset operator reads as literal 0, while the int setter stores an enum expression.
		return getAttribute(ATTR_OPERATOR, new LiteralInt(0));
	}

	/**
	 * Sets the operator to be used for Property Test.
	 * 
	 * @param value
	 *            expression
	 **/
	public void setOperator(Expression value) {
		setAttribute(ATTR_OPERATOR, value);
	}

	/**
	 * Sets the Operator to be used for Property Testing.
	 * 
	 * @param value
	 *            int
	 */
	public void setOperator(int value) {
		setOperator(new EnumExpression(value));
	}

	/**
	 * Overridden to return true.
	 * 
	 * @return whether the element is an attribute node
	 */
	@Override
	public boolean isAttributeNode() {
		return true;
	}

	/**
	 * Overridden to return true.
	 * 
	 * @return whether the element is leaf-level
	 */
	@Override
	public boolean isLeafElement() {
		// Leaf element, so it has no children of its own.
		return true;
	}

}
