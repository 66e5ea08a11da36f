/*
 * Holds query results as one shared Columns object plus a list of Row objects, built either from a
 * ready list or from an open JDBC ResultSet. From a ResultSet the constructor reads at most the
 * first 1024 rows. Later calls to getRow, getRows and getRowCount go on reading the same
 * ResultSet, so it must stay open until all needed rows are read. Each cell is turned into a
 * String by getColumnValueInternal, which subclasses override, and the finished table can be
 * exported as comma-separated text.
 */
package oracle.oats.scripting.modules.utilities.api;

import java.io.File;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.utilities.api.exceptions.SQLServiceException;
import oracle.oats.utilities.FileUtility;

public class Table
{
	private List<Row> m_rows;
	private final Columns m_columns;
	/**
	 * Null for tables built from a list and once all rows are read; read only when the
	 * constructor filled all INIT_LINES rows.
	 */
	private ResultSet m_rs;
	/**
	 * Number of rows read from m_rs so far, equal to m_rows.size() for result-set tables; it stays
	 * 0 for list-built tables.
	 */
	private int m_curLine;
	private final int INIT_LINES = 1024;
	
	public Table(Columns columns, ResultSet rs)
	{
		if (columns == null) throw new NullPointerException("columns");
		if (rs == null) throw new NullPointerException("rs");
		m_columns = columns;
		m_rs = rs;
		m_rows = new ArrayList<Row>();
		try
		{ 
			// Stopping at INIT_LINES lets a large result be read on demand. Reaching the end
			// sooner leaves m_curLine below INIT_LINES, which later tells readMoreRows that
			// nothing is left.
			while(m_curLine < INIT_LINES && m_rs.next())
			{
				List<String> values = new ArrayList<String>();
				// JDBC columns are numbered from 1 while Row positions start at 0, so column i
				// lands at position i-1.
				for (int i=1; i <= m_rs.getMetaData().getColumnCount(); i++)
					values.add(getColumnValue(m_rs, i));
				m_rows.add(new Row(m_columns, values.toArray(new String[]{})));
				m_curLine++;
			}
		}
		catch(SQLException e)
		{
			// Any read failure during this first pass is reported as a NullPointerException with
			// the message "rows".
			throw new NullPointerException("rows");
		} 
		catch (AbstractScriptException e)
		{
			throw new NullPointerException("rows");
		}
	}
	
	public Table(Columns columns, List<Row> rows)
	{
		if (columns == null) throw new NullPointerException("columns");
		if (rows == null) throw new NullPointerException("rows");

		m_columns = columns;
		m_rows = rows;
	}
	
	/**
	 * Returns a (String) object representation of the value of the column in
	 * the current row of the result set. A SQLServiceException is thrown if
	 * there was an error reading the column from the result set.
	 * 
	 * @throws AbstractScriptException
	 */
	protected String getColumnValue(ResultSet rs, int columnIndex) throws AbstractScriptException
	{
		String columnName = null;

		try
		{
			columnName = rs.getMetaData().getColumnName(columnIndex);
			return getColumnValueInternal(rs, columnIndex);
		}
		catch (SQLException e)
		{
			throw SQLServiceException.createColumnLookupFailure(columnName);
		}
	}

	/**
	 * Return the value of the column in the current row of the result set by
	 * column index number. This method determines the type of the column and
	 * then reads the value with a getter matching that column type. This
	 * method will throw a SQLException if there is a problem calling the
	 * getMetaData method or any other methods from the ResultSet object.
	 */
	protected String getColumnValueInternal(ResultSet rs, int columnIndex) throws SQLException
	{
		Object obj = new Object();
		int type = rs.getMetaData().getColumnType(columnIndex);
		// Each listed JDBC type is read with its own getter, BIT as a byte and NUMERIC as a
		// BigDecimal; any type not listed falls back to getObject.
		switch (type)
		{
		case Types.NVARCHAR:
			obj = rs.getString(columnIndex);
			break;
		case Types.BIGINT:
			obj = rs.getLong(columnIndex);
			break;
		case Types.BIT:
			obj = rs.getByte(columnIndex);
			break;
		case Types.BOOLEAN:
			obj = rs.getBoolean(columnIndex);
			break;
		case Types.DATE:
			obj = rs.getDate(columnIndex);
			break;
		case Types.DECIMAL:
		case Types.NUMERIC:
			obj = rs.getBigDecimal(columnIndex);
			break;
		case Types.DOUBLE:
			obj = rs.getDouble(columnIndex);
			break;
		case Types.FLOAT:
			obj = rs.getFloat(columnIndex);
			break;
		case Types.INTEGER:
			obj = rs.getInt(columnIndex);
			break;
		case Types.SMALLINT:
			obj = rs.getShort(columnIndex);
			break;
		case Types.VARCHAR:
			obj = rs.getString(columnIndex);
			break;
		default:
			obj = rs.getObject(columnIndex);
			break;
		}
		// String.valueOf turns a null reference, such as a NULL VARCHAR, into the text "null".
		// Primitive getters return their zero value instead, so a NULL INTEGER becomes "0".
		return String.valueOf(obj);
	}

	private void readMoreRows(int end)
	{
		// Reading on demand applies only when the first pass filled INIT_LINES rows, since fewer
		// rows means the result set was already used up. An end of 0 reads all remaining rows;
		// otherwise reading stops once row index end is loaded or rows run out. Errors end reading,
		// keep the rows read so far and are rethrown as an unchecked exception.
		if(m_curLine >= INIT_LINES && m_rs != null)
		{
			try
			{
				if(end == 0)
				{
					while(m_rs.next())
					{
						readRow();
					}
					// Every row is in, so the result set is not read again and may now be closed.
					m_rs = null;
				}
				else
				{
					// read up to and including the row at index end
					while(m_curLine <= end && m_rs.next())
					{
						readRow();
					}
				}
			}
			catch(SQLException e)
			{
				throw new RuntimeException(e);
			}
			catch (AbstractScriptException e)
			{
				throw new RuntimeException(e);
			}
		}
	}
	
	private void readRow() throws SQLException, AbstractScriptException
	{
		List<String> values = new ArrayList<String>();
		for (int i=1; i <= m_rs.getMetaData().getColumnCount(); i++)
			values.add(getColumnValue(m_rs, i));
		m_rows.add(new Row(m_columns, values.toArray(new String[]{})));
		m_curLine++;
	}

	/** Returns the Columns object for this table */
	public Columns getColumns()
	{
		return m_columns;
	}

	/** Returns an integer that contains the total row count */
	public int getRowCount()
	{
		// Forces the rest of the result set to be read so the count is complete.
		readMoreRows(0);
		return m_rows.size();
	}

	/**
	 * Returns all rows as a List of Row objects
	 */
	public List<Row> getRows()
	{
		readMoreRows(0);
		return m_rows;
	}

	/**
	 * Returns a row specified by the row index provided.
	 * 
	 * This method can be used efficiently inside nested loops if you want 
	 * to do a full table scan because each row instance is cached internally.
	 * 
	 * rowIndex should be a valid row index, that is between 0 and the total
	 * numbers of rows for a valid Row object to be returned.
	 */
	public Row getRow(int index)
	{
		if(index >= m_curLine)
			readMoreRows(index);
		return m_rows.get(index);
	}

	/**
	 * Returns a randomly selected row.
	 */
    public Row getRandomRow()
    {
		// getRowCount reads all rows first; on an empty table nextInt(0) throws an
		// IllegalArgumentException.
		Random picker = new Random();
		return getRow(picker.nextInt(getRowCount()));
	}

	/** Returns an integer number of columns */
	public int getColumnCount()
	{
		return m_columns.getColumnCount();
	}

	/** Returns a columnName for the provided columnIndex */
	public String getColumnName(int columnIndex)
	{
		return m_columns.getColumnName(columnIndex);
	}

	/** Returns a columnIndex of the provided columnName */
	public int getColumnIndex(String columnName)
	{
		return m_columns.getColumnIndex(columnName);
	}

	public String[] getColumnNames()
	{
		return m_columns.getColumnNames();
	}

	/** Returns a column type Object for the provided columnIndex */
	public Integer getColumnType(int columnIndex)
	{
		return m_columns.getColumnType(columnIndex);
	}

    public Integer[] getColumnTypes()
	{
		return m_columns.getColumnTypes();
	}

	public void saveToCSVFile(String csvFilename, boolean overwrite) throws AbstractScriptException, IOException
	{
		File file = new File(csvFilename);
		// An existing file with overwrite false is left untouched, and the call returns without
		// notice.
		if (file.exists())
			if (!overwrite) return;

		String csvStr = exportToCSVString();
		FileUtility.writeStringToFile(file, csvStr);
	}

	String exportToCSVString() throws AbstractScriptException
	{
		StringBuffer csv = new StringBuffer();
		int maxColCount = this.getColumnCount();

		for (int columnIndex=0; columnIndex < maxColCount; columnIndex++)
		{
			String columnName = this.getColumnName(columnIndex);
			csv.append(transformCSV(columnName));
			if (columnIndex != maxColCount -1)
				csv.append(",");	
		}
		// The header and each row end with CRLF, and every value, including the header names,
		// passes through transformCSV.
		csv.append("\r\n");

		for (Row row : this.getRows())
		{
			for (int col=0;col < maxColCount; col++)
			{
				String value = row.get(col);
				csv.append(transformCSV(value));
				if (col != maxColCount -1)
					csv.append(",");
			}
			csv.append("\r\n");
		}
		return csv.toString();
	}
	
	/**
	 * Escape quotes if they exist within the string. Puts quotes around the
	 * string it necessary (only when special characters are included).
	 * 
	 * @param str input string to escape
	 * @return escaped string.
	 */
	private String transformCSV(String str)
	{
		// Quotes go around the whole value only when it has a comma, a line break or a quote, and
		// quotes inside are always doubled. So a"b becomes "a""b", and x,"y becomes "x,""y".
		boolean escape = false;

		// Look for any characters which need escaping
		if (str.contains(",") || str.contains("\n") || str.contains("\r") || str.contains("\"")) escape = true;

        StringBuffer sb = new StringBuffer();

        // Start with quotation mark
        if (escape) sb.append("\"");

		for (int i = 0; i < str.length(); i++)
		{
			char c = str.charAt(i);
			sb.append(c);
			switch (c)
			{
                case '"':
                    // Preceed the quotes within the string with another quote
                    sb.append('"');
                    break;
            }
        }
        // End with quotation mark
		if (escape) sb.append("\"");
        return sb.toString();
    }
}
