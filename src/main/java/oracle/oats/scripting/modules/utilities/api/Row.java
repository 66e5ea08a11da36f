/*
 * Pairs one row's string values with the table's shared Columns, giving access by zero-based
 * position or, through the Columns map, by a name matched without regard to case. The values array
 * is stored and returned as given, and its length is not checked against the column count.
 */
package oracle.oats.scripting.modules.utilities.api;

import oracle.oats.scripting.modules.utilities.api.exceptions.SQLServiceException;

/**
 * Immutable representation of a row of data. Column lookups via columnName
 * are allowed. A constructor with null values is allowed.
 */
public final class Row
{
	private final String[] m_values;
	private final Columns m_columns;

	/** Constructor for a Row instance. */
	public Row(Columns columns, String[] values)
	{
		m_columns = columns;
		m_values = values;
	}
	
	/**
	 * Returns all results as an array. The length of the array should be
	 * equal to the number of columns.
	 */
	public String[] getAll()
	{
		return m_values;
	}

	/**
	 * Returns result for the provided columnIndex. columnIndex should be a
	 * valid value, between 0 and the number of columns.
	 */
	public String get(int columnIndex)
	{
		return m_values[columnIndex];
	}

	/**
	 * Returns result for the provided columnName. A NullPointerException is
	 * thrown if this row has no columns, and a SQLServiceException is thrown
	 * if columnName is not found in the table's columns.
	 */
	public String get(String columnName) throws SQLServiceException
	{
		if (m_columns == null) throw new NullPointerException("columnName");
		int columnIndex = m_columns.getColumnIndex(columnName);
		// A name absent from the columns yields -1, which is reported as a SQLServiceException
		// rather than as an array index error.
		if (columnIndex == -1) throw SQLServiceException.createColumnLookupFailure(columnName);

		return get(columnIndex);
	}
}
