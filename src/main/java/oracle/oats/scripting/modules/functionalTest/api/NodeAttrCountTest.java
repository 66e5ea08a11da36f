/*
 * Node test whose expected value is an attribute count, given as a string and checked with the
 * given operator. Its report string starts with a localized prefix naming the XPath, followed by
 * the shared comparison text from Test.
 */
package oracle.oats.scripting.modules.functionalTest.api;

import java.text.MessageFormat;

import oracle.oats.scripting.modules.functionalTest.api.internal.i18n.Messages;

public class NodeAttrCountTest extends NodeTest
{
	/**
	 * Creates a new instance of NodeAttrCountTest
	 * 
	 * @param xpath the xml path to test
	 * @param count the attribute count to compare with
	 * @param operator the operator to check
	 */
	
	public NodeAttrCountTest(String xpath, final String count, TestOperator operator)
	{
		super(xpath, count, operator);
	}

	@Override
	public String getResultString(String actualValue, final String value, final String endValue)
	{
		StringBuilder sb = new StringBuilder();
		sb.append(MessageFormat.format(Messages.NodeAttrCountTest_AttributeCount, getXPath()));
		sb.append(super.getResultString(actualValue, value, endValue));
		return sb.toString();
	}

}
