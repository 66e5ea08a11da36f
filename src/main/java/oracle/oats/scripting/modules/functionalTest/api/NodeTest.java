/*
 * Base for XML node tests: it holds the XPath of the node under test next to the value and
 * operator kept by Test. Subclasses add their own report prefixes.
 */
package oracle.oats.scripting.modules.functionalTest.api;

/**
 * NodeTest is used for comparison of a value of an XML node identified by the Xpath query with the specified value.
 */
public class NodeTest extends Test
{
	private String	m_xpath;
    /**
     * Creates a new instance of NodeTest
     * 
     * @param xpath the XPath format expression
     * @param value the Text value to compare with
     * @param operator the operator to check
     */
	public NodeTest(String xpath, final String value, TestOperator operator)
	{
		super(value, operator);
		m_xpath = xpath;
	}
	public String getXPath()
	{
		return m_xpath;
	}


}
