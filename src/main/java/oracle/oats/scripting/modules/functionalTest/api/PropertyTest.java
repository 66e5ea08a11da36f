/*
 * Pairs a test object's property name with an expected value and operator. The comparison data
 * lives in Test, and PropertyTestList uses the name here to keep one test per property.
 */
package oracle.oats.scripting.modules.functionalTest.api;

import java.text.MessageFormat;

import oracle.oats.scripting.modules.functionalTest.api.internal.i18n.Messages;

/**
 * PropertyTest is used for comparison of a property value of a test object with the specified value.
 */
public class PropertyTest extends Test
{
	private String	m_property;

    /**
     * Creates a new instance of PropertyTest
     * 
     * @param property the property name to test
     * @param value the value to compare with
     * @param operator the operator type to check
     */
	public PropertyTest(String property, final String value, final TestOperator operator)
	{
		super(value, operator);
		m_property = property;
	}

    /**
     * Gets a name of the property
     *  
     * @return the name of the property
     */
	public String getProperty()
	{
		return m_property;
	}

	@Override
	public String getResultString(String actualValue, final String value, final String endValue)
	{
		StringBuilder sb = new StringBuilder();
		// The report string begins with the property name inserted into the localized pattern,
		// followed by Test's comparison text.
		sb.append(MessageFormat.format(Messages.PropertyTest_Attribute, m_property));
		sb.append(super.getResultString(actualValue, value, endValue));
		return sb.toString();
	}

}
