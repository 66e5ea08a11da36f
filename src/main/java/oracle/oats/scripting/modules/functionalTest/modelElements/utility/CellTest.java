/*
 * Holds four Expression values for a cell check (row, column, expected value and operator), each
 * kept through a plain get/set pair with no validation or defaults.
 */
package oracle.oats.scripting.modules.functionalTest.modelElements.utility;

import oracle.oats.scripting.models.expressions.Expression;

public class CellTest {
	
	/**
	 * All four fields start null until their setters run, and getters return the stored reference
	 * as is.
	 */
	private Expression m_row;
	private Expression m_column;
	private Expression m_value;	
	private Expression m_operator;
	
	public Expression getRow(){
		return m_row;
	}
	
	public void setRow(Expression row){
		m_row = row;
	}
	
	public Expression getColumn(){
		return m_column;
	}
	
	public void setColumn(Expression column){
		m_column = column;
	}
	
	public Expression getValue(){
		return m_value;
	}
	
	public void setValue(Expression value){
		m_value = value;
	}	
		
	public Expression getOperator() {
		return m_operator;
	}
	
	public void setOperator(Expression operator) {
		m_operator = operator;
	}	
}
