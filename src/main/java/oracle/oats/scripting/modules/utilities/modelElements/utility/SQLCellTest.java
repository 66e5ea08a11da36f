package oracle.oats.scripting.modules.utilities.modelElements.utility;

import oracle.oats.scripting.models.expressions.Expression;

/**
 * Plain holder for one cell check of a query result; each part is an Expression, and no field is
 * checked, so any of them may be null.
 */
public class SQLCellTest {
	
	/**
	 * Kept as an Expression, not an int, so the row may be given by an expression rather than a
	 * fixed number.
	 */
	private Expression m_row;
	private Expression m_columnName;
	private Expression m_value;
	/**
	 * Held as an Expression like the other fields; this class does not check its value.
	 */
	private Expression m_operator;
	private Expression m_varName;
	
	/**
	 * @return the row
	 */
	public Expression getRow() {
		return m_row;
	}
	/**
	 * @param row the row to set
	 */
	public void setRow(Expression row) {
		m_row = row;
	}
	/**
	 * @return the columnName
	 */
	public Expression getColumnName() {
		return m_columnName;
	}
	/**
	 * @param columnName the columnName to set
	 */
	public void setColumnName(Expression columnName) {
		m_columnName = columnName;
	}
	/**
	 * @return the value
	 */
	public Expression getValue() {
		return m_value;
	}
	/**
	 * @param value the value to set
	 */
	public void setValue(Expression value) {
		m_value = value;
	}
	/**
	 * @return the operator
	 */
	public Expression getOperator() {
		return m_operator;
	}
	
	/**
	 * @param operator the operator to set
	 */
	public void setOperator(Expression operator) {
		m_operator = operator;
	}
	/**
	 * @return the VarName
	 */
	public Expression getVarName() {
		return m_varName;
	}
	/**
	 * @param name the VarName to set
	 */
	public void setVarName(Expression name) {
		m_varName = name;
	}
}
