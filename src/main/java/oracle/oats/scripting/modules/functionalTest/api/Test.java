/*
 * Wraps a BasicTest: the constructor converts the operator to its basic form, and every getter
 * delegates to the wrapped object, converting the operator back on the way out. Subclasses add
 * what is being tested, such as a cell, a property or an XML node, and override getResultString to
 * prepend their own prefix to the text produced here.
 */
package oracle.oats.scripting.modules.functionalTest.api;

import oracle.oats.scripting.modules.basic.api.BasicTest;

/**
 * 
 * A class that incapsulates test operation.
 * 
 */

public class Test
{
	/**
	 * Holds the value, end value and operator; it is created once in the constructor and never
	 * replaced.
	 */
	private BasicTest	m_test;

	/**
	 * Creates a new instance of Test class instantiated with String value and TestOperator
	 * @param value
	 *            the value used in comparison
	 * @param operator
	 *            the operator type
	 */
	protected Test(String value, TestOperator operator)
	{
		super();
		// Only the operator is converted here; the value string is passed to BasicTest as given.
		m_test = new BasicTest(value, TestOperator.toBasicTestOperator(operator));
	}

	/**
	 * Gets String value of the test to be used in comparison, if applied.
	 * @return the String value of the test
	 */
	public String getValue()
	{
		return m_test.getValue();
	}
	/**
	 * Gets String end value of the test to be used in comparison.
	 * @return the String end value of the test
	 */
	public String getEndValue()
	{
		return m_test.getEndValue();
	}
	/**
	 * Gets the operator used to perform the test.
	 * 
	 * @return
	 *          the operator type
	 */
	public TestOperator getOperator()
	{
		// The operator is converted back from its basic form on every call, so what is returned is
		// the result of that conversion, not a stored field.
		return TestOperator.fromBasicTestOperator(m_test.getOperator());
	}
	/**
	 * Gets int value of the test to be used in comparison, if applied.
	 * 
	 * @return
	 * 			the int value of the test
	 */
	public int getIntValue()
	{
		return m_test.getIntValue();
	}

	/**
	 * Gets int end value of the test.
	 * 
	 * @return
	 *       the int end value of the test
	 */
	public int getIntEndValue()
	{
		return m_test.getIntEndValue();
	}
	/**
	 * Gets the boolean value of the test.
	 * 
	 * @return
	 *         The boolean value of the test
	 */
	public boolean getBooleanValue()
	{
		return m_test.getBooleanValue();
	}
	

    /**
     * Generates a human readable string used to identify a test for logging/reporting.
     * 
     * @param actualValue
     *            The actual value determined during the test.
     * @param value
     *            The expected value.
     * @param endValue
     *            The expected end value.
     * @return The result string of the test.
     */
    public String getResultString(String actualValue, final String value, final String endValue)
    {
    	// Subclass overrides call this method and append its text after their own prefix.
    	return m_test.getResultString(actualValue, value, endValue);
    }

}
