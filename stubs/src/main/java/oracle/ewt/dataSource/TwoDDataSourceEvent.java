// Stand-in for oracle.ewt.dataSource.TwoDDataSourceEvent, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.dataSource;

import java.util.EventObject;

/** A change to a range of rows, columns or cells of a TwoDDataSource. */
public class TwoDDataSourceEvent extends EventObject
{
  public static final int COLUMNS_ADDED = 2001;
  public static final int COLUMNS_REMOVED = 2002;
  public static final int ROWS_ADDED = 2004;
  public static final int ROWS_REMOVED = 2005;
  public static final int ROWS_INVALIDATED = 2006;
  public static final int CELLS_INVALIDATED = 2007;

  private final int _id;
  private final int _column;
  private final int _columnCount;
  private final int _row;
  private final int _rowCount;

  /** A range of rows (for row events) or of columns (for column events). */
  public TwoDDataSourceEvent(TwoDDataSource source, int id, int start, int count)
  {
    this(source, id,
         (id == COLUMNS_ADDED || id == COLUMNS_REMOVED) ? start : 0,
         (id == COLUMNS_ADDED || id == COLUMNS_REMOVED) ? count : 0,
         (id == COLUMNS_ADDED || id == COLUMNS_REMOVED) ? 0 : start,
         (id == COLUMNS_ADDED || id == COLUMNS_REMOVED) ? 0 : count);
  }

  public TwoDDataSourceEvent(TwoDDataSource source, int id, int column, int columnCount, int row, int rowCount)
  {
    super(source);
    _id = id;
    _column = column;
    _columnCount = columnCount;
    _row = row;
    _rowCount = rowCount;
  }

  public int getID()
  {
    return _id;
  }

  public int getColumn()
  {
    return _column;
  }

  public int getColumnCount()
  {
    return _columnCount;
  }

  public int getRow()
  {
    return _row;
  }

  public int getRowCount()
  {
    return _rowCount;
  }

  /** The first row of the range. */
  public int getRowStartIndex()
  {
    return _row;
  }
}
