/*
 * Holds one row of column values in an array that grows but never shrinks, and saves or restores
 * it through the persistable reader and writer. The format is a version number, the column count,
 * then one string per column. readFrom reads back exactly what writeTo writes.
 */
package oracle.apps.jtf.table;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.clientUtil.PersistableReader;
import oracle.apps.jtf.clientUtil.PersistableWriter;

public class Record
{
  public static final String RCS_ID = "$Header: Record.java 115.0 1999/12/30 11:55:56 bldusr ship      $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.table");

  private Object[] m_data;
  private int m_columnCount;

    private static final int PERSISTENT_VERSION = 1;

  /**
   * Leaves the array null, so getColumnValues returns null until a positive count is set.
   */
  public Record()
  {
  }

  public Record(int columnCount)
  {
    this();
    setColumnCount(columnCount);
  }

  public int getColumnCount() {
    return m_columnCount;
  }

  /**
   * Growing copies the old values into a larger array. Shrinking only lowers the count. For
   * example, 3 columns raised to 5 copies 3 values, and then lowering to 2 keeps the 5-slot array.
   * A negative count becomes 0.
   */
  public synchronized void setColumnCount(int columnCount) {
    if (columnCount < 0) {
      columnCount = 0;
    } else if (columnCount > m_columnCount) {
      Object[] newRow = new Object[columnCount];
      if (m_columnCount > 0)
        System.arraycopy(m_data, 0, newRow, 0, m_columnCount);
      m_data = newRow;
    }

    m_columnCount = columnCount;
  }

  public Object getColumnValue(int column)
    throws ArrayIndexOutOfBoundsException
  {
    // Only the upper bound is checked here. A negative index fails on the array access instead.
    if (column >= getColumnCount())
      throw new ArrayIndexOutOfBoundsException(
        "Bad record index: " + column);

    return m_data[column];
  }

  // Returns the internal array, not a copy
  public Object[] getColumnValues()
  {
    return m_data;
  }

  public synchronized void setColumnValue(int column, Object data)
    throws ArrayIndexOutOfBoundsException
  {
    if (column >= getColumnCount())
      throw new ArrayIndexOutOfBoundsException(
        "Bad record index: " + column);

    m_data[column] = data;
  }

  public static Record createFrom(PersistableReader reader)
    throws IOException
  {
    Record result = new Record();
    result.readFrom(reader);
    return result;
  }

  public void writeTo(PersistableWriter writer)
    throws IOException
  {
    writer.writeInt(PERSISTENT_VERSION);

    int colCount = getColumnCount();
    writer.writeInt(colCount);
    for (int i = 0; i < colCount; i++)
      writer.writeString((String) getColumnValue(i));
  }

  synchronized public void readFrom(PersistableReader reader)
    throws IOException
  {
    int version = reader.readInt();
    // A stream written with any other version is rejected before any column is read.
    if (version != PERSISTENT_VERSION)
      throw new IOException(
        "Mismatched persistent version: " + version);

    int numColumns = reader.readInt();
    setColumnCount(numColumns);

    for (int j = 0; j < numColumns; j++) {
      setColumnValue(j, reader.readString());
    }
  }
}
