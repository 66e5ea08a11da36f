/*
 * Describes a table-cell comparison. It holds a row and column alongside the value and operator
 * kept by Test, and builds a report string that names the cell before the shared comparison text.
 */
package oracle.oats.scripting.modules.functionalTest.api;

import java.text.MessageFormat;

import oracle.oats.scripting.modules.functionalTest.api.internal.i18n.Messages;

/**
 * CellTest is used for comparison of a cell text with the specified value.
 */
public class CellTest extends Test
{
	private int	m_row;
	private int	m_column;
	
	/**
	 * Creates a new instance of CellTest class instantiated with a cell test
	 * 
	 * @param row the row number
	 * @param column the column number
	 * @param value the cell text value to compare with
	 * @param operator the operator type to check
	 */
	public CellTest(int row, int column, final String value, TestOperator operator)
	{
		super(value, operator);
		m_row = row;
		m_column = column;
	}
	/**
	 * Gets a row number
	 * @return row number
	 */
	public int getRow()
	{
		return m_row;
	}
	/**
	 * Gets a column number
	 * @return column number
	 */
	public int getColumn()
	{
		return m_column;
	}
	@Override
	public String getResultString(String actualValue, final String value, final String endValue)
	{
		StringBuilder sb = new StringBuilder();
		// The localized cell pattern is filled with the row first and the column second. A test
		// for row 2, column 3 therefore gets that cell prefix, followed by Test's own result text.
		sb.append(MessageFormat.format(Messages.CellTest_Cell, m_row, m_column));
		sb.append(super.getResultString(actualValue, value, endValue));
		return sb.toString();
	}


}
