/*
 * Checks the child count of the node at an XPath. The count arrives as a string and is stored
 * through NodeTest as the expected value, together with the operator.
 */
package oracle.oats.scripting.modules.functionalTest.api;

import java.text.MessageFormat;

import oracle.oats.scripting.modules.functionalTest.api.internal.i18n.Messages;

/**
 * NodeChildCountTest is used for comparison of a child count of an XML node identified by the Xpath query with the specified value.
 */
public class NodeChildCountTest extends NodeTest
{
    /**
     * Creates a new instance of NodeChildCountTest
     * 
     * @param xpath the XPath format expression
     * @param count the child count to compare with
     * @param operator the operator to check
     */
	
	public NodeChildCountTest(String xpath, final String count, TestOperator operator)
	{
		super(xpath, count, operator);
	}

	@Override
	public String getResultString(String actualValue, final String value, final String endValue)
	{
		StringBuilder sb = new StringBuilder();
		// The prefix names only the XPath; the operator and the actual, expected and end values
		// are formatted by Test.
		sb.append(MessageFormat.format(Messages.NodeChildCountTest_ChildCount, getXPath()));
		sb.append(super.getResultString(actualValue, value, endValue));
		return sb.toString();
	}

}
