/*
 * Extends Table for SQL query results that scripts read and that can be saved into, and restored
 * from, a recorded query result element. Tables rebuilt from that element take their columns from
 * its column-definition children and their rows from a Java-serialized list of string arrays. That
 * list is read back through a stream that accepts only the ArrayList, String array and String
 * classes. Column names are exposed in an encoded form in which repeated names get numeric
 * suffixes; this form is built lazily once and is used by getColumnNames and getColumnIndex.
 * updateToRecordedElement writes the column definitions, the row count and the serialized rows
 * back into the element.
 */
package oracle.oats.scripting.modules.utilities.api;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.expressions.LiteralInt;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.utilities.api.exceptions.SQLServiceException;
import oracle.oats.scripting.modules.utilities.modelElements.recorded.RecordedColumnDefElement;
import oracle.oats.scripting.modules.utilities.modelElements.recorded.RecordedSQLQueryResultElement;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;

/**
 * The SQLQueryTestTable is a read-only structure exposed to scripts via the
 * script variable that contains table model objects.
 * 
 * Each row is exposed as a Row object, and each Row has a reference to columns
 * shared by all Row instances to allow access via columnName.
 */
public class SQLQueryTestTable extends Table
{
	private static String LOB_RETRIEVE_MORE_THAN_ONCE_XCL18 = "XCL18";
	
	/**
	 * Encoded column names in column order; null until first needed, then built once by
	 * initializeEncodedNames and reused.
	 */
	private List<String> m_encodedNames;
	
	private static final Logger logger = Logger.getLogger(SQLQueryTestTable.class.getName());

	public SQLQueryTestTable(Table table)
	{
		super(table.getColumns(), table.getRows());
	}
	
	public SQLQueryTestTable(RecordedSQLQueryResultElement recordedElement)
	{
		// When the element has no column definitions or no recorded values, one of these helpers
		// returns null and the Table constructor throws a NullPointerException.
		super(getColumnsFromRecordedElement(recordedElement),
				 getRowsFromRecordedElement(recordedElement));
	}
	
	public SQLQueryTestTable(Columns columns, ResultSet rs)
	{
		super(columns, rs);
	}
	
	public SQLQueryTestTable(Columns columns, List<Row> rows)
	{
		super(columns, rows);
	}
	
	/**
	 * Special column value retrieval is supported to support being able to read 
	 * LOB values, which can be null but can only be read once.
	 */
	@Override
	protected String getColumnValueInternal(ResultSet rs, int columnIndex) throws SQLException
	{
		// Keeps the value from getObject so the catch block can still return it if the second
		// read, inside the base method, fails.
		Object object = null;
		try
		{
			object = rs.getObject(columnIndex);
			// A SQL NULL returns Java null here, rather than the text "null" that the base
			// method's String.valueOf would produce.
			if (object == null)
				return null;
			else
				return super.getColumnValueInternal(rs, columnIndex);
		}
		catch(SQLException e)
		{
			// The LOB value could not be read a second time, so use the value already read
			if (LOB_RETRIEVE_MORE_THAN_ONCE_XCL18.equals(e.getSQLState()))
				return String.valueOf(object);
			else
				throw e;
		}
	}

	private static Columns getColumnsFromRecordedElement(RecordedSQLQueryResultElement recordedElement)
	{
		ArrayList<String> names = new ArrayList<String>();
		ArrayList<Integer> types = new ArrayList<Integer>();

		ListIterator<ModelElement> iter = recordedElement.getChildElementsIterator();
		while (iter.hasNext())
		{
			ModelElement element = iter.next();
			if (element instanceof RecordedColumnDefElement)
			{
				RecordedColumnDefElement columnElement = (RecordedColumnDefElement)element;
				names.add(columnElement.getColumnName());
				types.add(columnElement.getColumnType());
			}
		}
		// No column definitions gives null rather than an empty Columns; types stay in the same
		// order as names because both lists are filled in the same pass.
		return names.size() == 0 ? null : new Columns(names.toArray(new String[names.size()]),
				types.toArray(new Integer[types.size()]));
	}

	private static List<Row> getRowsFromRecordedElement(RecordedSQLQueryResultElement recordedElement)
	{
		Columns columns = getColumnsFromRecordedElement(recordedElement);
		if (recordedElement.getRecordedValues() == null)
			return null;
		byte[] recData = recordedElement.getRecordedValues();
		return rowsFromBytes(columns, recData);
	}
	
	/**
	 * Returns result for the provided rowIndex and columnIndex. rowIndex should
	 * be a valid value, between 0 and the number of rows.
	 * 
	 * This method can be used efficiently inside nested loops if you want 
	 * to do a full table scan because each row instance is cached internally.
	 * 
	 */
	public String getValue(int rowIndex, int columnIndex)
	{
		Row row = getRow(rowIndex);
		
		return row.get(columnIndex);		
	}
	
	public String getEncodedColumnName(int columnIndex)
	{
		if(m_encodedNames == null)
			initializeEncodedNames();	
		
		// An index outside 0 to getColumnCount()-1 gives null instead of throwing.
		if(columnIndex >= 0 && columnIndex < getColumnCount())
			return m_encodedNames.get(columnIndex);
		
		return null;
	}
	
	@Override
	public String[] getColumnNames()
	{
		if(m_encodedNames == null)
			initializeEncodedNames();
		
		if(m_encodedNames == null)
			return null;
		String[] names = new String[m_encodedNames.size()];
		return m_encodedNames.toArray(names);
	}
	
	@Override
	public int getColumnIndex(String encodedColumnName)
	{
		
		if(m_encodedNames == null)
			initializeEncodedNames();
		
		// Matching is exact and case-sensitive against the encoded names, unlike the
		// case-insensitive lookup in Columns. With columns "ID" and "ID", "ID_1" finds index 1 and
		// "id" gives -1.
		return m_encodedNames.indexOf(encodedColumnName);
	}
	
	/**
	 * Return the value of the column in the current row of the result set by column index number.
	 * A SQLServiceException is thrown if there problem calling
	 * {@link ResultSet#getMetaData()} or {@link java.sql.ResultSetMetaData#getColumnName(int)}
	 * (from the ResultSet object).
	 * 
	 * @param rs the result set that is called.
	 * @param columnIndex the column index number specified.
	 * @return the column value as a string.
	 * @throws AbstractScriptException
	 */
	@Override
	protected String getColumnValue(ResultSet rs, int columnIndex) throws AbstractScriptException
	{
		String columnName = null;
		
		try
		{
			// The name is fetched first so the failure message can include it; the driver's
			// message is placed before it, as "message: NAME".
			columnName = rs.getMetaData().getColumnName(columnIndex);
			return getColumnValueInternal(rs, columnIndex);
		}
		catch(SQLException e)
		{
			throw SQLServiceException.createColumnLookupFailure(e.getMessage() + ": " + columnName);
		}
	}
	
	private void initializeEncodedNames()
	{
		m_encodedNames = new ArrayList<String>();
		
		Columns columns = getColumns();
		for(String name : columns.getColumnNames())
		{
			int count = 1;
			String encodedName = name;
			
			// Each name takes the first free form among name, name_1, name_2 and so on, checked
			// against the names already encoded, so {"ID","ID","ID"} becomes {"ID","ID_1","ID_2"}.
			while(isDuplicatedEncodedColumnName(encodedName))
			{
				encodedName = name + "_" + count;
				count++;
			}
			
			m_encodedNames.add(encodedName);
		}
	}
	
	private boolean isDuplicatedEncodedColumnName(String name)
	{
		if(m_encodedNames == null)
			return false;
		
		if(name == null)
			return false;
		
		for(String n : m_encodedNames)
		{
			// The comparison is case-sensitive, so "ID" and "id" both stay unchanged.
			if(n.equals(name))
				return true;
		}
		
		return false;
	}
	//Convert row objects in the table to a byte array 
	private static byte[] rowsToBytes(List<Row> rows)
	{
		if(rows==null)
			return null;
		byte[] bytes = null;
		List<String[]> values = new ArrayList<String[]>();
		for(Row row : rows)
		{
			values.add(row.getAll());
		}
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ObjectOutputStream oos = null;

		try {
			oos = new ObjectOutputStream(bos);
			oos.writeObject(values);
			oos.flush();
			bytes = bos.toByteArray();
		} catch (IOException e) {
			// A write failure is logged and yields null bytes instead of an exception.
			logger.error("rowsToBytes", e);
			bytes = null;
		} finally {
			try {
				bos.close();
				oos.close();
			} catch (IOException e) {
				logger.error("rowsToBytes", e);
			}
		}
		return bytes;
	}
	//Restore a byte array to rows 
	private static List<Row> rowsFromBytes(Columns columns, byte[] bytes)
	{
		if(columns == null || bytes == null)
			return null;
		List<Row> rows = null;
		ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
		ObjectInputStream ois = null;
		try {
			ois = createRowsInputStream(bis);
			@SuppressWarnings("unchecked")
			List<String[]> values = (List<String[]>) ois.readObject();
			rows = new ArrayList<Row>();
			for (String[] value : values) {
				Row row = new Row(columns, value);
				rows.add(row);
			}

		} catch (IOException e) {
			// Read failures, including a class rejected by the filtering stream, are logged and
			// produce null rather than a partial list.
			logger.error("rowsFromBytes", e);
			rows = null;
		} catch (ClassNotFoundException e) {
			logger.error("rowsFromBytes", e);
			rows = null;
		} finally {
			try {
				bis.close();
				if (ois != null)
					ois.close();
			} catch (IOException e) {
				logger.error("rowsFromBytes", e);
			}
		}
		return rows;
	}
	
	//Object stream that only resolves the classes written by rowsToBytes
	private static ObjectInputStream createRowsInputStream(InputStream in) throws IOException
	{
		return new ObjectInputStream(in) {
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
			{
				String name = desc.getName();
				// Any other class named in the stream is rejected before it is loaded, so only the
				// list, array and string types written by rowsToBytes can be deserialized.
				if (!name.equals(ArrayList.class.getName())
						&& !name.equals(String[].class.getName())
						&& !name.equals(String.class.getName()))
					throw new InvalidClassException(name, "Unexpected class in recorded values");
				return super.resolveClass(desc);
			}
		};
	}
	
	/**
	 * Updates the columns and rows in a RecordedSQLQueryResultElement to reflect the values in this table.
	 * @param element RecordedSQLQueryResultElement to be updated.
	 * @param monitor IProgressMonitor for tracking progress.
	 * @return updated RecordedSQLQueryResultElement.
	 */
	public RecordedSQLQueryResultElement updateToRecordedElement(RecordedSQLQueryResultElement element, IProgressMonitor monitor)
	{
		if(element == null)
			return null;
		
		// A null monitor is replaced by one that ignores progress.
		monitor=monitor==null? new NullProgressMonitor() : monitor;
		// Work is planned as one unit per column plus one per cell, so 3 columns and 10 rows give
		// 33; getRowCount first reads any remaining result set rows.
		int totalWork= (getColumnCount()+getRowCount()* getColumnCount());
		monitor.beginTask("",totalWork);
		//Remove all the exist columns
		element.removeColumnDefChildElements();
		
		Columns columns = getColumns();
		for (int i=0; i<this.getColumnCount();i++)
		{	
			// A cancel throws after the old definitions were removed, so the element keeps only
			// the columns added up to that point.
			if(monitor.isCanceled())
				throw new OperationCanceledException();
			
			RecordedColumnDefElement colDefElement = new RecordedColumnDefElement(element.getModel());
			colDefElement.setColumnName(columns.getColumnName(i));
			colDefElement.setColumnType(columns.getColumnTypes()[i]);
			element.add(colDefElement);
			monitor.worked(1);
		}
		
		//Update new rows 
		element.setAttribute("sqlQueryRowAmount", new LiteralInt(getRowCount()));
		byte[] rows=rowsToBytes(getRows());
		element.setRecordedValues(rows);
	
		monitor.done();
		return element;
	}
}
