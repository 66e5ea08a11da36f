/*
 * Compares an attribute of the node at an XPath with an expected value. The XPath and value are
 * passed to NodeTest and Test, while the attribute name is kept here and used in the report
 * prefix, which names both the path and the attribute.
 */
package oracle.oats.scripting.modules.functionalTest.api;

import java.text.MessageFormat;

import oracle.oats.scripting.modules.functionalTest.api.internal.i18n.Messages;

/**
 * NodeAttrTest is used for comparison of a value of an XML node identified by the Xpath query with the specified value.
 */
public class NodeAttrTest extends NodeTest
{
	/**
	 * Name of the attribute under test; the only place this class reads it is the report prefix.
	 */
	private String	m_attrName;

    /**
     * Creates a new instance of NodeAttrTest
     * 
     * @param xpath the XPath format expression
     * @param attrName the Name of the attribute to compare with
     * @param attrValue the Value of the attribute to compare with
     * @param operator the operator to check
     */
	public NodeAttrTest(final String xpath, String attrName, final String attrValue, TestOperator operator)
	{
		super(xpath, attrValue, operator);
		m_attrName = attrName;
	}

    /**
     * Gets a Name of the attribute
     *  
     * @return a Name of the attribute
     */
	public String getAttributeName()
	{
		return m_attrName;
	}

	@Override
	public String getResultString(String actualValue, final String value, final String endValue)
	{
		StringBuilder sb = new StringBuilder();
		// The pattern receives the XPath first and the attribute name second, ahead of Test's
		// comparison text.
		sb.append(MessageFormat.format(Messages.NodeAttrTest_AttributeTest, getXPath(), m_attrName));
		sb.append(super.getResultString(actualValue, value, endValue));
		return sb.toString();
	}

}
