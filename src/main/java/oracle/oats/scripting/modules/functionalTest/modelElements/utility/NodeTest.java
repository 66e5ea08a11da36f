/*
 * Holds the settings of one node check: a TestType that picks the kind of check, plus XPath,
 * attribute name, value and operator Expressions. Every member is a plain accessor with no
 * validation, so any field that is never set stays null.
 */
package oracle.oats.scripting.modules.functionalTest.modelElements.utility;

import oracle.oats.scripting.models.expressions.Expression;

public class NodeTest {
	/**
	 * Four kinds of check; nothing in this class ties each kind to the fields it needs.
	 */
	public enum TestType {
		AttrTest,
		TextTest,
		AttrCount,
		ChildCount
	}
	/**
	 * Public, so code can assign it directly as well as through setTestType; it starts null.
	 */
	public TestType m_testType;
	private Expression m_xpath;
	private Expression m_attributeName;
	private Expression m_value;
	private Expression m_operator;
	public TestType getTestType() {
		return m_testType;
	}
	public void setTestType(TestType testType) {
		m_testType = testType;
	}	
	public Expression getXPath() {
		return m_xpath;
	}
	public void setXPath(Expression xpath) {
		m_xpath = xpath;
	}
	public Expression getAttributeName() {
		return m_attributeName;
	}
	public void setAttributeName(Expression attributeName) {
		m_attributeName = attributeName;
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
