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
 * This class stores metadata for cell test elements in the model . It is used
 * for modifying a cell test.
 */
@StepDescriptionTypeName(descriptionName = "ft.cellTest")
public class CellTestElement extends StepElement {

	/**
	 * Class-level model element type
	 */
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(
			CellTestElement.class.getName());

	/**
	 * Row attribute.
	 */
	public static final String ATTR_ROW = "row";

	/**
	 * Column attribute.
	 */
	public static final String ATTR_COLUMN = "column";

	/**
	 * Value attribute.
	 */
	public static final String ATTR_VALUE = "value";

	/**
	 * Operator attribute.
	 */
	public static final String ATTR_OPERATOR = "operator";

	/**
	 * Creates a new CellTestElement given the model
	 * 
	 * @param model
	 *            the model to which this element belongs
	 */
	public CellTestElement(Model model) {
		super(ELEMENT_TYPE, model);
	}

	/**
	 * Creates a CellTestElement given an element type and a model.
	 * 
	 * @param modelElementType
	 *            model element type
	 * @param model
	 *            model to which this element belongs
	 */
	public CellTestElement(ModelElementType modelElementType, Model model) {
		super(modelElementType, model);
	}

	/**
	 * Creates a CellTestElement given an ID and a model.
	 * 
	 * @param model
	 *            model to which this element belongs
	 * @param elementId
	 *            element ID
	 */
	public CellTestElement(Model model, int elementId) {
		super(model, elementId);
	}

	/**
	 * Gets the Row.
	 * 
	 * @return row expression
	 */
	public Expression getRow() {
		return getAttribute(ATTR_ROW, null);
	}

	/**
	 * Sets the row to be used for comparison.
	 * 
	 * @param row
	 *            expression
	 */
	public void setRow(int row) {
		// The int form always wraps in a literal; use the expression form to store a variable or
		// other computed row.
		setRow(new LiteralInt(row));
	}

	/**
	 * Sets the row to be used for comparision.
	 * 
	 * @param row
	 *            expression
	 */
	public void setRow(Expression row) {
		setAttribute(ATTR_ROW, row);
	}

	/**
	 * Gets the column.
	 * 
	 * @return column expression
	 */
	public Expression getColumn() {
		return getAttribute(ATTR_COLUMN, null);
	}

	/**
	 * Sets the column to be used for comparison.
	 * 
	 * @param column
	 *            expression
	 */
	public void setColumn(int column) {
		setColumn(new LiteralInt(column));
	}

	/**
	 * Sets the column to be used for comparison.
	 * 
	 * @param column
	 *            expression
	 */
	public void setColumn(Expression column) {
		setAttribute(ATTR_COLUMN, column);
	}

	/**
	 * Gets the value to be compared.
	 * 
	 * @return expression value
	 */
	public Expression getValue() {
		return getAttribute(ATTR_VALUE, null);
	}

	/**
	 * Sets the value to be used for comparison.
	 * 
	 * @param msg
	 *            expression
	 */
	public void setValue(String msg) {
		// Null clears the value rather than storing an empty literal.
		setValue(msg == null ? null : new Literal(msg));
	}

	/**
	 * Sets the value to be used for comparison.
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
		// An unset operator reads as literal 0, so callers always get an expression. The setter
		// stores an enum expression instead, so the two forms can differ for the same number.
		return getAttribute(ATTR_OPERATOR, new LiteralInt(0));
	}

	/**
	 * Sets the operator to be used for comparison.
	 * 
	 * @param value
	 *            expression
	 **/
	public void setOperator(Expression value) {
		setAttribute(ATTR_OPERATOR, value);
	}

	/**
	 * Sets the Operator to be used for comparison.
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
		// Reported as an attribute node, so the element is treated as data of its parent step
		// rather than a step of its own.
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
