/*
 * Compares the text of the node at an XPath with an expected string using the given operator.
 */
package oracle.oats.scripting.modules.functionalTest.api;

import java.text.MessageFormat;

import oracle.oats.scripting.modules.functionalTest.api.internal.i18n.Messages;

/**
 * NodeTextTest is used for comparison of a value of an XML node identified by the Xpath query with the specified value.
 */
public class NodeTextTest  extends NodeTest
{
    /**
     * Creates a new instance of NodeTextTest
     * 
     * @param xpath the XPath format expression
     * @param text the Text value to compare with
     * @param operator the operator to check
     */
	public NodeTextTest(String xpath, final String text, TestOperator operator)
	{
		super(xpath, text, operator);
	}

	@Override
	public String getResultString(String actualValue, final String value, final String endValue)
	{
		StringBuilder sb = new StringBuilder();
		// The result string is the localized text-test prefix filled with the XPath, followed by
		// the comparison text that Test builds from the actual, expected and end values.
		sb.append(MessageFormat.format(Messages.NodeTextTest_TextTest, getXPath()));
		sb.append(super.getResultString(actualValue, value, endValue));
		return sb.toString();
	}

}
