/*
 * Describes one cell check on a query result: row, column name, expected value, comparison
 * operator and variable name, each stored as an expression attribute. SQLQueryCellTestsElement
 * creates these from SQLCellTest objects and copies them back, reading all five attributes through
 * these accessors. Both the attribute-node and the leaf-element overrides return true.
 */
package oracle.oats.scripting.modules.utilities.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.EnumExpression;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.LiteralInt;

public class SQLQueryCellElement extends StepElement 
{
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(SQLQueryCellElement.class.getName());

	public static final String
	ATTR_ROW 			= "row",
	ATTR_COLUMN_NAME 	= "columnName",
	ATTR_VALUE 			= "value",
	ATTR_OPERATOR 		= "operator",
	ATTR_VAR_NAME 		= "varName";

	public SQLQueryCellElement(Model model) 
	{
		super(ELEMENT_TYPE, model);
	}

	public SQLQueryCellElement(ModelElementType elementType, Model model) 
	{
		super(elementType, model);
	}

	public SQLQueryCellElement(Model model, int id) 
	{
		super(model, id); 
	}

	public Expression getRow() 
	{
		// Uses a null fallback: an unset row reads as null.
		return getAttribute(ATTR_ROW, null);
	}

	public void setRow(int row) 
	{
		// Wraps the int in a LiteralInt before delegating to the Expression setter.
		setRow(new LiteralInt(row));
	}

	public void setRow(Expression row) 
	{
		setAttribute(ATTR_ROW, row);
	}

	public void setColumnName(Expression columnName) 
	{
		setAttribute(ATTR_COLUMN_NAME, columnName);
	}

	public Expression getColumnName() 
	{
		// Uses the single-argument getAttribute, unlike getRow and getValue, which pass an
		// explicit null fallback.
		return getAttribute(ATTR_COLUMN_NAME);
	}

	public Expression getValue() 
	{
		return getAttribute(ATTR_VALUE, null);
	}

	/**
	 * Set the Expression representing the value attribute of this cell test.
	 */
	public void setValue(Expression value) 
	{
		setAttribute(ATTR_VALUE, value);
	}

	/**
	 * Get the Expression representing the operator attribute of this cell test.
	 */
	public Expression getOperator() 
	{
		// An unset operator reads as LiteralInt(0), but setOperator(int) stores an EnumExpression,
		// so the default and a set value are different kinds of expression.
		return getAttribute(ATTR_OPERATOR, new LiteralInt(0));
	}

	public void setOperator(Expression operator) 
	{
		setAttribute(ATTR_OPERATOR, operator);
	}

	public void setOperator(int operator) 
	{
		setOperator(new EnumExpression(operator));
	}

	public Expression getVarName() 
	{
		// Like getColumnName, this uses the single-argument getAttribute rather than an explicit
		// fallback.
		return getAttribute(ATTR_VAR_NAME);
	}

	/**
	 * Set the Expression representing the variable name attribute of this cell test.
	 */
	public void setVarName(Expression varName) 
	{
		setAttribute(ATTR_VAR_NAME, varName);
	}

	public boolean isAttributeNode() 
	{
		// Returns true whatever the element holds.
		return true;
	}

	public boolean isLeafElement() 
	{
		return true;
	}	
}
