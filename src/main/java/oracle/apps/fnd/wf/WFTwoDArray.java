/*
 * Keeps a grid of objects as an array of row arrays plus separate row and column counts, so the
 * counts may run ahead of the storage and unallocated cells read as null. setData allocates the
 * outer array and each row only when a cell is first written. copySource snapshots the current
 * rows into items, and addItems then builds a new grid by pulling row ranges out of that snapshot.
 * addRows, removeRows, addColumns and removeColumns shift stored rows or cells through private
 * helpers that read the old counts, so each helper runs before its counter is updated.
 */
package oracle.apps.fnd.wf;

import oracle.apps.fnd.common.VersionInfo;

public class WFTwoDArray
{
  public WFTwoDArray()
  {
    this(0, 0);
  }

  public WFTwoDArray(int cols, int rows)
  {
    _columns = cols;
    _rows = rows;
  }

  /**
   * Rows come from the items snapshot, so copySource must have run first or the copy fails on a
   * null source. Example: 3 rows, before=true, origin=1, numItems=2 gives a 5-row array with
   * items[1..2] at rows 0..1 and the old rows 0..2 at rows 3..5 shifted to 2..4.
   */
  public void addItems(boolean before, int origin, int numItems)
  {
    if (numItems <= 0)
      return;

    Object[][] oldData = _data;
    Object[][] newData;

    if (oldData != null)
      newData = new Object[_rows + numItems][_columns];
    else
      newData = new Object[numItems][_columns];

    if (before)
    {
      System.arraycopy(items, origin, newData, 0, numItems);

      if (oldData != null)
        System.arraycopy(oldData, 0, newData, numItems, _rows);
    }
    else
    {
      if (oldData != null)
        System.arraycopy(oldData, 0, newData, 0, _rows);

      System.arraycopy(items, origin, newData,
                       (oldData != null) ? _rows : 0, numItems);
    }

    _data = newData;
    _rows += numItems;
  }

  /**
   * The new array is sized from the backing array's length, keeping the rows before origin and
   * closing the gap after it. Example: length 5, origin 1, numItems 2 keeps row 0 and moves rows 3
   * and 4 to 1 and 2. With no storage yet, nothing changes, including the row count.
   */
  public void removeItems(int origin, int numItems)
  {
    if (numItems <= 0)
      return;

    Object[][] oldData = _data;
    Object[][] newData;

    if (oldData != null)
    {
      newData = new Object[oldData.length - numItems][_columns];

      System.arraycopy(oldData, 0, newData, 0, origin);
      System.arraycopy(oldData, origin + numItems, newData, origin,
                       oldData.length - (origin + numItems));

      _rows -= numItems;
      _data  = newData;
    }
  }

  /**
   * The column count and the items snapshot are left as they are.
   */
  public void reset()
  {
    _rows  = 0;
    _data  = null;
  }

  public void addRows(boolean before, int index, int amount)
  {
    if (amount < 0)
      return;

    // Insertion happens at index itself when before is true, otherwise one slot later; for
    // example, index 2 after gives insertion at 3. An amount of 0 passes the guard and changes
    // nothing.
    int offset = (before) ? index : index + 1;

    _addRowsToArray(offset, amount);
    _rows += amount;
  }

  public void removeRows(int index, int amount)
  {
    if (amount <= 0)
      return;

    _removeRowsFromArray(index, amount);
    _rows -= amount;
  }

  public void addColumns(int index, int amount)
  {
      _addColumnsToArray(index, amount);
      _columns += amount;
  }

  public void removeColumns(int index, int amount)
  {
      _removeColumnsFromArray(index, amount);
      _columns -= amount;
  }

  public int getColumnCount()
  {
      return _columns;
  }

  public int getRowCount()
  {
    return _rows;
  }

  public Object getItem(int row)
  {
    return getData(0, row);
  }

  public Object getData(int column, int row)
  {
    if ((row >= _rows) || (column >= _columns))
      throw new ArrayIndexOutOfBoundsException();

    // Storage is created lazily by setData, so a cell inside the counted bounds may still have no
    // array behind it and reads as null.
    if (_data == null)
      return null;

    Object[] rowArray = _data[row];

    if (rowArray == null)
      return null;

    return rowArray[column];
  }

  public void setData(int column, int row, Object data)
  {
    if ((row >= _rows) || (column >= _columns))
      throw new ArrayIndexOutOfBoundsException();
    // The outer array is made only _rows long here, and each row only _columns wide, so later
    // growth goes through the row and column helpers.
    if (_data == null)
      _data = new Object[_rows][];

    Object[] rowArray = _data[row];

    if (rowArray == null)
      _data[row] = rowArray = new Object[_columns];

    rowArray[column] = data;
  }

  public void copySource()
  {
      if (_rows > 0)
      {
          items = new Object[_rows][_columns];
          if (_data == null)
            _data = new Object[_rows][];
          // This copies row references, not cells, so items and _data share the same row arrays
          // until one of them is replaced.
          System.arraycopy(_data, 0, this.items, 0, _rows);
      }
  }

  public Object[][] getOrigSource()
  {
      return this.items;
  }

  private void _addRowsToArray(int index, int amount)
  {
    Object[][] data = _data;

    if (data == null)
      return;

    int length = _rows;
    Object[][] oldData;
    // The backing array can already hold the extra rows when earlier growth left spare slots;
    // otherwise it grows by 20 slots beyond what is needed, so repeated small inserts do not
    // reallocate every time.
    if (data.length >= length + amount)
    {
      oldData = data;
    } else {
      oldData = data;
      data = new Object[length + amount +
                        _ROWS_ALLOCATED_AHEAD][];

      System.arraycopy(oldData, 0, data, 0, index);
      _data = data;
    }

    System.arraycopy(oldData, index, data, index + amount, length - index);

    // When shifting in place, the old references still sit in the opened gap, so they are cleared;
    // a freshly allocated array has a null gap already.
    if (data == oldData)
    {
      for (int i = index, l = 0; l < amount; l++)
        oldData[i++] = null;
    }
  }

  private void _removeRowsFromArray(int index, int amount)
  {
    Object[][] data = _data;

    if (data == null)
      return;

    int length = _rows;
    Object[][] newData;

    // The array shrinks only when the remaining rows plus the slack are under half its length.
    // Example: length 100, 30 rows, remove 5 gives 25 + 20 = 45 < 50, so a 45-slot array is made.
    if (length - amount + _ROWS_ALLOCATED_AHEAD < data.length / 2)
    {
      newData = new Object[length - amount + _ROWS_ALLOCATED_AHEAD][];

      System.arraycopy(data, 0, newData, 0, index);
      _data = newData;
    }
    else {
      newData = data;
    }

    System.arraycopy(data, index + amount, newData, index,
                     length - index - amount);

    if (newData == data)
    {
      // Clears the last amount slots below the old row count, the ones the shift left holding
      // duplicate references.
      for (int i = length, l = 0; l < amount; l++)
        data[--i] = null;
    }
  }

  private void _addColumnsToArray(int columnIndex, int amount)
  {
    Object[][] data = _data;

    if (data == null)
      return;

    int columns    = _columns;
    int newColumns = columns + amount;

    int offset = columnIndex + amount;
    int length;

    length = columns - columnIndex;

    for (int n = 0; n < _rows; n++)
    {
      Object[] rowData = data[n];

      // Rows never written stay null and get the new width when setData allocates them, since it
      // uses the updated _columns.
      if (rowData == null)
        continue;

      Object[] newRow = new Object[newColumns];

      System.arraycopy(rowData, 0, newRow, 0, columnIndex);
      System.arraycopy(rowData, columnIndex, newRow, offset, length);
      data[n] = newRow;
    }
  }

  private void _removeColumnsFromArray(int columnIndex, int length)
  {
    Object[][] data = _data;

    if (data == null)
      return;

    int columns    = _columns;
    int newColumns = columns - length;
    int offset = columnIndex + length;
    int size;

    size = columns - columnIndex - length;

    for (int n = 0; n < _rows; n++)
    {
      Object[] rowData = data[n];

      if (rowData == null)
        continue;

      Object[] newRow = new Object[newColumns];

      System.arraycopy(rowData, 0, newRow, 0, columnIndex);
      System.arraycopy(rowData, offset, newRow, columnIndex, size);
      data[n] = newRow;
    }
  }

  private int _columns;
  private int _rows;

  /**
   * May be longer than _rows because of spare slots, and its rows may be null.
   */
  private Object[][] _data = null;

  /**
   * Snapshot filled by copySource and read by addItems.
   */
  private Object[][] items = null;

  static public final String RCS_ID = "$Header: WFTwoDArray.java 120.0 2005/05/07 11:32:43 builder ship $";
  static public final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");
  private static int _ROWS_ALLOCATED_AHEAD = 20;
}
