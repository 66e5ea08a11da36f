package oracle.oats.scripting.modules.basic.api;

import java.text.MessageFormat;

import oracle.oats.scripting.modules.basic.api.i18n.BasicAPIMessages;

/**
 * A basic test: a value together with a {@link BasicTestOperator} used to compare against it.
 * 
 * @oads.api public
 */
public class BasicTest
{

	private String m_value;

	private BasicTestOperator m_operator;

	private String m_endValue;

	/**
	 * The constructor allocates a {@code BasicTest} object. For range operators the value
	 * is split at ':' into start and end value.
	 *  
	 * @param value value for test
	 * @param operator {@link BasicTestOperator} test operator.  See {@link BasicTestOperator} for applicable operators
	 *   for given API.
	 */
	public BasicTest(String value, BasicTestOperator operator) {
		m_value = value;
		m_operator = operator;
		// Only range operators split the value; for other operators a ':' stays part of the value.
		// A null value skips splitting and leaves the end value null.
		if (value != null && (m_operator == BasicTestOperator.IntRange || 
				m_operator == BasicTestOperator.DateRange)) {
			// For example "5:10" gives value "5" and end value "10"; "5" alone gives a null end
			// value, and "1:2:3" drops the "3".
			String[] parts = value.split(":");
			m_value = parts[0];
			m_endValue = (parts.length>1) ? parts[1] : null;
		}
	}

	/**
	 * Returns string value
	 * @return string value;
	 */
	public String getValue() {
		return m_value;
	}

	/**
	 * Returns string end value
	 * @return string end value;
	 */
	public String getEndValue() {
		return m_endValue;
	}

	/**
	 * Get test operator.
	 * 
	 * @return {@link BasicTestOperator}
	 */
	public BasicTestOperator getOperator()
	{
		return m_operator;
	}

	/**
	 * Return value as an {@code int} for the test.  Assumes calling an integer test.
	 * @return {@code int} value
	 * @throws NumberFormatException if value is not an integer
	 */
	public int getIntValue()
	{
		return Integer.parseInt(m_value);
	}
	/**
	 * Return end value as an {@code int} for the test.  Assumes calling an integer range test.
	 * @return {@code int} end value
	 * @throws NumberFormatException if end value is not an integer
	 */
	public int getIntEndValue()
	{
		// Throws NumberFormatException when no end value was given, since parsing null fails.
		return Integer.parseInt(m_endValue);
	}
	/**
	 * Returns value as a {@code boolean} value for the test.  Assumes calling a boolean test.
	 * @return value as a {@code boolean} value
	 */
	public boolean getBooleanValue()
	{
		// Any text other than "true", ignoring case, reads as false rather than failing.
		return Boolean.parseBoolean(m_value);
	}

	/**
	 * Return result string based on operator.  
	 * @param actualValue actual value for test 
	 */
	public String getResultString(String actualValue, String value, String endValue)
	{
		switch (m_operator)
		{
			case StringExact:
			case StringWildCard:
			case StringRegularExpression:
				return MessageFormat.format(BasicAPIMessages.Test_ExpectedActualString,
						getExpectedValueString(value, endValue), actualValue);
			default:
				return MessageFormat.format(BasicAPIMessages.Test_ExpectedActual,
						getExpectedValueString(value, endValue), actualValue);
		}
	}

	protected String getExpectedValueString(String value, String endValue) {
		switch (m_operator)
		{
			case StringExact:
				// The doubled quotes are MessageFormat's escape for a literal quote, so value x
				// prints as 'x'.
				return MessageFormat.format("''{0}''", value);
			case StringWildCard:
				return MessageFormat.format(BasicAPIMessages.Test_WildCard, value);
			case StringRegularExpression:
				return MessageFormat.format(BasicAPIMessages.Test_RegExp, value);
			case IntEqual:
			case DateEqual:
			case BooleanEqual:
				return MessageFormat.format("{0}", value);
			case IntNotEqual:
			case DateNotEqual:
				return MessageFormat.format("!= {0}", value);
			case IntLessThan:
			case DateLessThan:
				return MessageFormat.format("< {0}", value);
			case IntGreaterThan:
			case DateGreaterThan:
				return MessageFormat.format("> {0}", value);
			case IntLessThanEqual:
			case DateLessThanEqual:
				return MessageFormat.format("<= {0}", value);
			case IntGreaterThanEqual:
			case DateGreaterThanEqual:
				return MessageFormat.format(">= {0}", value);
			case IntRange:
			case DateRange:
				return MessageFormat.format(BasicAPIMessages.Test_Range, value, endValue);
			default:
				// Unlisted operators fall back to the quoted string form.
				return MessageFormat.format("''{0}''", value);
		}
	}
}
