/*
 * Holds the same lazily allocated grid of row arrays as a TwoDDataSource and tells registered
 * listeners about each change through the ListenerManager. Every mutator updates the storage and
 * counters first and notifies afterwards, so listeners that read back see the new sizes. Row
 * inserts and removals fire row events, column changes fire column events, and setData fires a
 * one-cell invalidation. copySource fills the items snapshot that addItems copies rows from, so it
 * must be called before addItems.
 */
package oracle.apps.fnd.wf;

import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.dataSource.TwoDDataSourceEvent;
import oracle.ewt.dataSource.TwoDDataSourceListener;
import oracle.ewt.event.ListenerManager;

public class  WFTwoDDataSource implements TwoDDataSource
{
  public WFTwoDDataSource()
  {
    this(0, 0);
  }

  public WFTwoDDataSource(int cols, int rows)
  {
    _columns = cols;
    _rows = rows;
  }

  /*
   * Copies "numItems" rows of the original source, starting at "origin",
   * before or after the present data set and increments the row count.
   *
   * before   : true prepends the rows, false appends them.
   * numItems : amount of items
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

    // 2004: rows added
    if (before)
      _dispatchEvent(2004, 0, numItems);
    else
      _dispatchEvent(2004, _data.length - numItems,
                     numItems);
  }

  /**
   * Removal works only on allocated storage; with none, neither the row count nor the listeners
   * change. Example: length 5, origin 1, numItems 2 keeps row 0 and moves rows 3 and 4 to 1 and 2.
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

      // 2005: rows removed
      _dispatchEvent(2005, origin, numItems);
    }
  }

  public void reset()
  {
    // The event is sent before the count is cleared, so it carries the number of rows being
    // dropped.
    _dispatchEvent(2005, 0, _rows);

    _rows  = 0;
    _data  = null;
  }

  public void addRows(boolean before, int index, int amount)
  {
    if (amount < 0)
      return;

    // Example: index 2 with before false inserts at 3, and the event reports offset 3 rather than
    // index 2.
    int offset = (before) ? index : index + 1;

    _addRowsToArray(offset, amount);
    _rows += amount;

    _addRows(offset, amount);
  }

  public void removeRows(int index, int amount)
  {
    if (amount <= 0)
      return;

    _removeRowsFromArray(index, amount);
    _rows -= amount;

    _removeRows(index, amount);
  }

  public void addColumns(int index, int amount)
  {
      // The helper reads the old column count, so it must run before _columns changes; listeners
      // are told afterwards.
      _addColumnsToArray(index, amount);
      _columns += amount;

      _addColumns(index, amount);
  }

  public void removeColumns(int index, int amount)
  {
      _removeColumnsFromArray(index, amount);
      _columns -= amount;

      _removeColumns(index, amount);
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
    if (_data == null)
      _data = new Object[_rows][];

    Object[] rowArray = _data[row];

    if (rowArray == null)
      _data[row] = rowArray = new Object[_columns];

    rowArray[column] = data;

    // Listeners are told only after the value is stored, so a repaint reads the new value.
    _invalidateCell(column, row);
  }

  public void addDataSourceListener(TwoDDataSourceListener twoDDataSourceListener)
  {
    // The manager is created on the first registration; until then every notification path returns
    // early.
    if (_manager == null)
      _manager = new ListenerManager();

    _manager.addListener(twoDDataSourceListener);
  }

  public void removeDataSourceListener(TwoDDataSourceListener twoDDataSourceListener)
  {
    if (_manager != null)
      _manager.removeListener(twoDDataSourceListener);
  }

  public void copySource()
  {
      if (_rows > 0)
      {
          items = new Object[_rows][_columns];
          // With no storage yet, items keeps freshly allocated rows of nulls instead of shared
          // references; otherwise it shares the row arrays of _data.
          if (_data != null)
            System.arraycopy(_data, 0, this.items, 0, _rows);
      }
  }

  public Object[][] getOrigSource()
  {
      return this.items;
  }

  /**
   * The event object is built even when no one listens. Type 2004 goes to rowsAdded, 2005 to
   * rowsRemoved, and any other type to invalidateRows.
   */
  private void _dispatchEvent(int type, int origin, int numItems)
  {
    TwoDDataSourceEvent inEvent = new TwoDDataSourceEvent(this, type, origin,
                                                          numItems);
    if (_manager != null)
    {
      Enumeration listeners = _manager.getListeners();

      if (listeners != null)
      {
        TwoDDataSourceListener listener;

        while (listeners.hasMoreElements())
        {
          listener = (TwoDDataSourceListener)listeners.nextElement();

          if (type == 2004)
            listener.rowsAdded(inEvent);
          else if (type == 2005)
            listener.rowsRemoved(inEvent);
          else
            listener.invalidateRows(inEvent);
        }
      }
    }
  }

  /**
   * Same 2004 event as _dispatchEvent would send, built only when listeners exist; index is the
   * first inserted row.
   */
  private void _addRows(int index, int length)
  {
    if (_manager == null)
      return;

    Enumeration listeners = _manager.getListeners();

    if (listeners == null)
      return;

    TwoDDataSourceEvent inEvent = new TwoDDataSourceEvent(this, 2004, index, length);
    TwoDDataSourceListener listener;

    while (listeners.hasMoreElements())
    {
        listener = (TwoDDataSourceListener)listeners.nextElement();
        listener.rowsAdded(inEvent);
    }
  }

  private void _removeRows(int index, int length)
  {
    if (_manager == null)
      return;

    Enumeration listeners = _manager.getListeners();

    if (listeners == null)
      return;

    TwoDDataSourceEvent inEvent = new TwoDDataSourceEvent(this, 2005, index, length);
    TwoDDataSourceListener listener;

    while (listeners.hasMoreElements())
    {
        listener = (TwoDDataSourceListener)listeners.nextElement();
        listener.rowsRemoved(inEvent);
    }
  }

  private void _invalidateCell(int column, int row)
  {
    if (_manager == null)
      return;

    Enumeration listeners = _manager.getListeners();

    if (listeners == null)
      return;

    TwoDDataSourceEvent dsEvent;

    // Passes the cell's column and row, each with a count of 1, and is delivered through
    // invalidateCells.
    dsEvent = new TwoDDataSourceEvent(this, 2007,
                                      column, 1, row, 1);

    while(listeners.hasMoreElements())
        ((TwoDDataSourceListener)listeners.nextElement()).invalidateCells(dsEvent);
  }

  private void _addRowsToArray(int index, int amount)
  {
    Object[][] data = _data;

    if (data == null)
      return;

    int length = _rows;
    Object[][] oldData;
    // Reuses spare slots when they suffice; otherwise grows to the needed size plus 20, copying
    // the rows before index now and the rest in the shift below.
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

    if (data == oldData)
    {
      // In-place shifts leave old references in the gap, so they are nulled.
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

    // Shrinks only when remaining rows plus 20 fall under half the capacity; for example capacity
    // 100, 30 rows, remove 5 gives 45 < 50.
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
      // Clears the amount trailing slots vacated by the in-place shift.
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

    // Cells from columnIndex onward move right by amount, leaving nulls in the inserted columns.
    length = columns - columnIndex;

    for (int n = 0; n < _rows; n++)
    {
      Object[] rowData = data[n];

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

    // Cells after the removed range move left to columnIndex; rows never allocated are skipped.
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

  private void _addColumns(int index, int length)
  {
    if (_manager == null)
      return;

    Enumeration listeners = _manager.getListeners();

    if (listeners == null)
      return;

    // 2001: columns added
    TwoDDataSourceEvent event =
        new TwoDDataSourceEvent(this, 2001, index, length);
    TwoDDataSourceListener listener;

    while (listeners.hasMoreElements())
    {
        listener = (TwoDDataSourceListener)listeners.nextElement();
        listener.columnsAdded(event);
    }
  }

  private void _removeColumns(int index, int length)
  {
    if (_manager == null)
      return;

    Enumeration listeners = _manager.getListeners();

    if (listeners == null)
      return;

    // 2002: columns removed
    TwoDDataSourceEvent event =
        new TwoDDataSourceEvent(this, 2002,
                                index, length);
    TwoDDataSourceListener listener;

    while (listeners.hasMoreElements())
    {
        listener = (TwoDDataSourceListener)listeners.nextElement();
        listener.columnsRemoved(event);
    }
  }

  private int _columns;
  private int _rows;

  /**
   * May hold spare slots past _rows and null rows that read as empty cells.
   */
  private Object[][] _data = null;

  private Object[][] items = null;

  /**
   * Null until the first listener is added.
   */
  private ListenerManager _manager;

  static public final String RCS_ID = "$Header: WFTwoDDataSource.java 120.1 2005/06/09 19:38:55 devone ship $";
  static public final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");

  /**
   * Extra row slots added on growth and kept as slack when deciding to shrink.
   */
  private static int _ROWS_ALLOCATED_AHEAD = 20;
}
