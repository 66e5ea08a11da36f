// Stand-in for oracle.ewt.dataSource.ArrayTwoDDataSource, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.dataSource;

import java.util.Vector;

/** Cells kept in rows of arrays; rows can be added and removed. */
public class ArrayTwoDDataSource extends AbstractTwoDDataSource
{
  private int _columns;
  private final Vector _rows = new Vector();

  public ArrayTwoDDataSource(int columns, int rows)
  {
    _columns = columns;
    for (int i = 0; i < rows; i++)
      _rows.addElement(new Object[columns]);
  }

  public int getColumnCount()
  {
    return _columns;
  }

  public int getRowCount()
  {
    return _rows.size();
  }

  public Object getData(int column, int row)
  {
    return ((Object[])_rows.elementAt(row))[column];
  }

  public void setData(int column, int row, Object data)
  {
    ((Object[])_rows.elementAt(row))[column] = data;
    fireDataSourceEvent(TwoDDataSourceEvent.CELLS_INVALIDATED, column, 1, row, 1);
  }

  /** Inserts count empty rows at index. */
  public void addRows(int index, int count)
  {
    for (int i = 0; i < count; i++)
      _rows.insertElementAt(new Object[_columns], index + i);
    if (count > 0)
      fireDataSourceEvent(TwoDDataSourceEvent.ROWS_ADDED, index, count);
  }

  public void removeRows(int index, int count)
  {
    for (int i = 0; i < count && index < _rows.size(); i++)
      _rows.removeElementAt(index);
    if (count > 0)
      fireDataSourceEvent(TwoDDataSourceEvent.ROWS_REMOVED, index, count);
  }

  /** Inserts count empty columns at index. */
  public void addColumns(int index, int count)
  {
    for (int r = 0; r < _rows.size(); r++)
    {
      Object[] old = (Object[])_rows.elementAt(r);
      Object[] row = new Object[_columns + count];
      System.arraycopy(old, 0, row, 0, index);
      System.arraycopy(old, index, row, index + count, _columns - index);
      _rows.setElementAt(row, r);
    }
    _columns += count;
    fireDataSourceEvent(TwoDDataSourceEvent.COLUMNS_ADDED, index, count);
  }

  /** Puts rows in a new order: row i becomes the old row order[i]. */
  protected void reorderRows(int[] order)
  {
    Vector old = (Vector)_rows.clone();
    for (int i = 0; i < order.length; i++)
      _rows.setElementAt(old.elementAt(order[i]), i);
    fireDataSourceEvent(TwoDDataSourceEvent.ROWS_INVALIDATED, 0, _rows.size());
  }
}
