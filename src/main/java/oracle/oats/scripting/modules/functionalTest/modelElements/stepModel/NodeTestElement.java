package oracle.oats.scripting.modules.functionalTest.modelElements.stepModel;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.EnumExpression;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralInt;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;
import oracle.oats.scripting.modules.functionalTest.modelElements.utility.NodeTest;

/**
 * This class stores metadata for Node test elements in the model . It is used
 * for modifying a Node test.
 */
@StepDescriptionTypeName(descriptionName = "ft.nodeTest")
public class NodeTestElement extends StepElement {

	/**
	 * Class-level model element type
	 */
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(
			NodeTestElement.class.getName());

	/**
	 * Test Type attribute.
	 */
	public static final String ATTR_TEST_TYPE = "testType";

	/**
	 * XPATH attribute.
	 */
	public static final String ATTR_XPATH = "xpath";

	/**
	 * Attribute Name attribute.
	 */
	public static final String ATTR_ATTRIBUTE_NAME = "attributeName";

	/**
	 * Value attribute.
	 */
	public static final String ATTR_VALUE = "value";

	/**
	 * Operator attribute.
	 */
	public static final String ATTR_OPERATOR = "operator";

	/**
	 * Creates a new NodeTestElement given the model
	 * 
	 * @param model
	 *            the model to which this element belongs
	 */
	public NodeTestElement(Model model) {
		super(ELEMENT_TYPE, model);
	}

	/**
	 * Creates a NodeTestElement given an element type and a model.
	 * 
	 * @param modelElementType
	 *            model element type
	 * @param model
	 *            model to which this element belongs
	 */
	public NodeTestElement(ModelElementType modelElementType, Model model) {
		super(modelElementType, model);
	}

	/**
	 * Creates a NodeTestElement given an ID and a model.
	 * 
	 * @param model
	 *            model to which this element belongs
	 * @param elementId
	 *            element ID
	 */
	public NodeTestElement(Model model, int elementId) {
		super(model, elementId);
	}

	/**
	 * Gets the TestType.
	 * 
	 * @return the TestType
	 */
	public NodeTest.TestType getTestType() {

		// The cast fails if the stored attribute is some other expression type.
		EnumExpression expr = (EnumExpression) getAttribute(ATTR_TEST_TYPE);
		if (expr == null) {
			// An unset test type defaults to an attribute test.
			return NodeTest.TestType.AttrTest;
		}
		// The stored number is an enum ordinal, so reordering the test type constants changes how
		// saved values are read back; an ordinal out of range throws.
		return NodeTest.TestType.values()[expr.getValue()];
	}

	/**
	 * Sets the TestType.
	 * 
	 * @param the
	 *            TestType to set
	 */
	public void setTestType(NodeTest.TestType type) {
		// Stored as an ordinal, so a null type throws here.
		setAttribute(ATTR_TEST_TYPE, new EnumExpression(type.ordinal()));
	}

	/**
	 * Gets the xpath.
	 * 
	 * @return xpath
	 */
	public Expression getXPath() {

		return getAttribute(ATTR_XPATH, null);
	}

	/**
	 * Sets the xpath.
	 * 
	 * @param the
	 *            xpath to set
	 */
	public void setXPath(int XPath) {
		// The int is boxed into a literal holding an Integer, not a String.
		setXPath(new Literal(Integer.valueOf(XPath)));
	}

	/**
	 * Sets the xpath.
	 * 
	 * @param the
	 *            xpath to set
	 */
	public void setXPath(Expression xpath) {
		setAttribute(ATTR_XPATH, xpath);
	}

	/**
	 * Gets the attribute name.
	 * 
	 * @return attribute name
	 */
	public Expression getAttributeName() {
		return getAttribute(ATTR_ATTRIBUTE_NAME, null);
	}

	/**
	 * Sets the Attribute name.
	 * 
	 * @param the
	 *            attribute name to set
	 */
	public void setAttributeName(int Attribute) {
		// The int is boxed into a literal holding an Integer.
		setAttributeName(new Literal(Integer.valueOf(Attribute)));
	}

	/**
	 * Sets the Attribute name.
	 * 
	 * @param the
	 *            attribute name to set
	 */
	public void setAttributeName(Expression Attribute) {
		setAttribute(ATTR_ATTRIBUTE_NAME, Attribute);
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
	 * Sets the value to be used for Node Text Test.
	 * 
	 * @param msg
	 *            expression
	 */
	public void setValue(String msg) {
		setValue(msg == null ? null : new Literal(msg));
	}

	/**
	 * Sets the value to be used for Node Text Test.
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
	 * Sets the operator to be used for Node Test.
	 * 
	 * @param value
	 *            expression
	 **/
	public void setOperator(Expression value) {
		setAttribute(ATTR_OPERATOR, value);
	}

	/**
	 * Sets the Operator to be used for Node Test.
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
		return true;
	}

}
