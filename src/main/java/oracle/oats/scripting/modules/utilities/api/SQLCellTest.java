/*
 * Describes a check of one cell, given by row number and column name, against an expected value.
 * The SQL operator is translated to a BasicTest operator, so the comparison itself is inherited
 * from BasicTest. The overrides change only how failures are reported: each message is prefixed
 * with the cell position, and a NullEqual test reports its expected value as the text "null".
 */
package oracle.oats.scripting.modules.utilities.api;

import java.text.MessageFormat;

import oracle.oats.scripting.modules.basic.api.BasicTest;
import oracle.oats.scripting.modules.basic.api.i18n.BasicAPIMessages;
import oracle.oats.scripting.modules.utilities.api.sql.SQLTestOperator;

/**
 * A SQL test result compares a single SQL table cell (row+column combination)
 * with an expected value, using a specific operator.
 */
public class SQLCellTest extends BasicTest
{
	private int m_row;
	private String m_columnName;
	private SQLTestOperator m_operator;
	private String m_varName;

	public SQLCellTest(int row, String columnName, String value, SQLTestOperator operator, String varName)
	{
		super(value, SQLTestOperator.toBasicTestOperator(operator));

		m_operator = operator;
		m_row = row;
		m_columnName = columnName;
		m_varName = varName;
	}

	public int getRow()
	{
		return m_row;
	}

	public String getColumnName()
	{
		return m_columnName;
	}

	public SQLTestOperator getSQLOperator()
	{
		return m_operator;
	}
	
	public String getVarName()
	{
		return m_varName;
	}

	/*
	 * Returns the reason string based on a specific actual value, when the 
	 * actual does not match the expected value. The reason string should 
	 * provide enough information so that a user can figure out the result.
	 */
	@Override
    public String getResultString(String actualValue, String value, String endValue)
	{
		// MessageFormat treats doubled quotes as a literal quote and formats the row as a number,
		// so row 3 and column NAME give "Row 3, Column 'NAME': ". Large row numbers get locale
		// grouping, such as "1,234".
		String resultString = MessageFormat.format("Row {0}, Column ''{1}'': ", m_row, m_columnName);
		if (m_operator == SQLTestOperator.NullEqual)
			return resultString + MessageFormat.format(BasicAPIMessages.Test_ExpectedActual,
					getExpectedValueString(value, endValue), actualValue);
		else
			return resultString + super.getResultString(actualValue, value, endValue);
	}
	
	
	@Override
    protected String getExpectedValueString(String value, String endValue)
	{
		// We may override the expected value, since we are testing for a
		// NULL value
		// We convert SQL NULL values to strings that are literally "null"
		if (m_operator == SQLTestOperator.NullEqual)
			return "null";
		else
			return super.getExpectedValueString(value, endValue);
	}
}
