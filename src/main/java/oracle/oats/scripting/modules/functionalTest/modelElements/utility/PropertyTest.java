/*
 * Holds the property, expected value and operator Expressions of one property check, each through
 * a plain get/set pair.
 */
package oracle.oats.scripting.modules.functionalTest.modelElements.utility;

import oracle.oats.scripting.models.expressions.Expression;

public class PropertyTest {
	
	/**
	 * Fields start null, and setters store any reference, including null.
	 */
	private Expression m_property;
	private Expression m_value;
	private Expression m_operator;
	
	public Expression getProperty(){
		return m_property;
	}
	
	public void setProperty(Expression property){
		m_property = property;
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
