/*
 * Holds the column names and JDBC type codes of a table result and maps each name to its position,
 * so every Row of one table can share a single instance for lookups by name. The constructor
 * builds a lowercase name-to-index map once, and getColumnIndex lowercases its argument, so
 * lookups ignore case. The name and type arrays are stored and returned as given, without copying.
 */
package oracle.oats.scripting.modules.utilities.api;

import java.sql.Types;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Immutable representation of a list of columns. The aim of this class is to
 * have one object that holds all column data, that can then be passed along to
 * individual instances of Row, so that Row does not need to know about the
 * whole dataset. Internal structures are built for fast lookup when name to
 * column index mapping is required.
 */
public final class Columns
{
	private final String[] m_columnNames;
	private final Integer[] m_columnTypes;
	/**
	 * Keys are lowercased names; values are zero-based positions into m_columnNames and
	 * m_columnTypes.
	 */
	private final Map<String, Integer> m_columnIndices;

	/**
	 * Constructor for a Columns instance that has default column types.
	 * 
	 * columnNames should not be null, must not have null columnNames, and at
	 * least one column name should be provided
	 */
	public Columns(final String[] columnNames)
	{
		this(columnNames, null);
	}

	/**
	 * Constructor for a Columns instance. columnNames should not be null, must
	 * not have null columnNames, and at least one column name should be
	 * provided. columnTypes can either be null, or the same size as the
	 * columnNames array.
	 */
	public Columns(final String[] columnNames, Integer[] columnTypes)
	{
		if (columnNames == null) throw new NullPointerException("columnNames");

		if (columnTypes == null)
		{
			// With no types given, every column is typed VARCHAR, so two names get the types
			// {VARCHAR, VARCHAR}.
			columnTypes = new Integer[columnNames.length];
			Arrays.fill(columnTypes, Integer.valueOf(Types.VARCHAR));
        }

		if (columnNames.length != columnTypes.length)
			throw new RuntimeException("Length of columnNames and columnTypes do not match"); 
		
		m_columnNames = columnNames;
		m_columnTypes = columnTypes;
        m_columnIndices = new HashMap<String, Integer>();

		// Because put replaces an existing key, the last position wins for duplicate names: names
		// {"ID", "id"} map "id" to 1, so getColumnIndex("Id") returns 1.
		for (int i = 0; i < columnNames.length; i++)
        {
			if (columnNames[i] == null)
				throw new NullPointerException("columnName " + i);

			// it is possible that two columns have the same name, but we do
			// not really care about the second one, so no checks are made if
			// the value is already set

			m_columnIndices.put(columnNames[i].toLowerCase(), i);
		}
	}

	/** Returns a column name of the provided columnIndex */
	public String getColumnName(int columnIndex)
	{
        return m_columnNames[columnIndex];
	}

	/** Returns an array of all column names */
	public String[] getColumnNames()
	{
        return m_columnNames;
	}

	/** Returns column type for the provided columnIndex */
	public int getColumnType(int columnIndex)
	{
        return m_columnTypes[columnIndex];
	}

	/** Returns an array of all column types */
	public Integer[] getColumnTypes()
	{
        return m_columnTypes;
	}

	/** Returns the number of columns, based on columnNames */
	public int getColumnCount()
	{
        return this.m_columnNames.length;
	}

	/**
	 * Returns columnIndex for the provided columnName
	 * 
	 * columnName should be a valid column name, otherwise -1 is returned
	 */
	public int getColumnIndex(String columnName)
	{
        // A null name fails here with a NullPointerException from toLowerCase; an unknown name
        // gives -1.
        Integer index = m_columnIndices.get(columnName.toLowerCase());

		return index == null ? -1 : index.intValue();
	}
}
