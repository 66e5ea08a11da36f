// Stand-in for oracle.ewt.grid.hGrid.HArrayTwoDDataSource, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.grid.hGrid;

import java.util.Vector;

import oracle.ewt.dataSource.AbstractTwoDDataSource;
import oracle.ewt.dataSource.TwoDDataSourceEvent;

/**
 * Rows in a tree: each row has a parent row (-1 for a root) and may be collapsed. The "expanded"
 * index counts every row; the visible index counts the rows under no collapsed parent. Column 0
 * is the tree column: getData gives its value wrapped in an HDataObject with the row's depth.
 */
public class HArrayTwoDDataSource extends AbstractTwoDDataSource
{
  private final int _columns;
  private final Vector _rows = new Vector();

  private static class Row
  {
    Object[] data;
    Row parent;
    boolean expanded = true;
  }

  public HArrayTwoDDataSource(int columns, int rows)
  {
    _columns = columns;
    addRootRows(0, rows);
  }

  public int getColumnCount()
  {
    return _columns;
  }

  /** Rows that show (under no collapsed parent). */
  public int getRowCount()
  {
    int n = 0;
    for (int i = 0; i < _rows.size(); i++)
      if (isRowVisible(i))
        n++;
    return n;
  }

  public int getExpandedRowCount()
  {
    return _rows.size();
  }

  private Row row(int expandedIndex)
  {
    return (Row)_rows.elementAt(expandedIndex);
  }

  private int depth(Row r)
  {
    int d = 0;
    for (Row p = r.parent; p != null; p = p.parent)
      d++;
    return d;
  }

  public boolean isRowVisible(int expandedIndex)
  {
    for (Row p = row(expandedIndex).parent; p != null; p = p.parent)
      if (!p.expanded)
        return false;
    return true;
  }

  public int getExpandedIndex(int visibleIndex)
  {
    int n = -1;
    for (int i = 0; i < _rows.size(); i++)
      if (isRowVisible(i) && ++n == visibleIndex)
        return i;
    return -1;
  }

  public int getVisibleIndex(int expandedIndex)
  {
    if (!isRowVisible(expandedIndex))
      return -1;
    int n = 0;
    for (int i = 0; i < expandedIndex; i++)
      if (isRowVisible(i))
        n++;
    return n;
  }

  public int getParentRow(int expandedIndex)
  {
    Row p = row(expandedIndex).parent;
    return (p == null) ? -1 : _rows.indexOf(p);
  }

  public Object getData(int column, int row)
  {
    int e = getExpandedIndex(row);
    Object o = row(e).data[column];
    if (column != 0)
      return o;
    boolean hasChildren = e + 1 < _rows.size() && row(e + 1).parent == row(e);
    return new HDataObject(o, depth(row(e)), hasChildren);
  }

  public void setData(int column, int row, Object data)
  {
    setExpandedData(column, getExpandedIndex(row), data);
  }

  public Object getExpandedData(int column, int expandedRow)
  {
    Object o = row(expandedRow).data[column];
    return (column == 0) ? new HDataObject(o, depth(row(expandedRow)), false) : o;
  }

  public void setExpandedData(int column, int expandedRow, Object data)
  {
    row(expandedRow).data[column] = data;
    int v = getVisibleIndex(expandedRow);
    if (v >= 0)
      fireDataSourceEvent(TwoDDataSourceEvent.CELLS_INVALIDATED, column, 1, v, 1);
  }

  /** Inserts count root rows at an expanded index. */
  public void addRootRows(int expandedIndex, int count)
  {
    addRows(expandedIndex, count, null);
  }

  /** Inserts count children of a row right after it. */
  public void addChildrenRows(int parentExpandedIndex, int count)
  {
    addRows(parentExpandedIndex + 1, count, row(parentExpandedIndex));
  }

  private void addRows(int at, int count, Row parent)
  {
    for (int i = 0; i < count; i++)
    {
      Row r = new Row();
      r.data = new Object[_columns];
      r.parent = parent;
      _rows.insertElementAt(r, at + i);
    }
    if (count > 0)
      fireDataSourceEvent(TwoDDataSourceEvent.ROWS_ADDED, Math.max(0, getVisibleIndex(at)), count);
  }

  /** Removes count rows at an expanded index, with their children. */
  public void removeRows(int expandedIndex, int count)
  {
    for (int i = 0; i < count && expandedIndex < _rows.size(); i++)
    {
      Row r = row(expandedIndex);
      _rows.removeElementAt(expandedIndex);
      while (expandedIndex < _rows.size() && isUnder(row(expandedIndex), r))
        _rows.removeElementAt(expandedIndex);
    }
    if (count > 0)
      fireDataSourceEvent(TwoDDataSourceEvent.ROWS_REMOVED, expandedIndex, count);
  }

  private boolean isUnder(Row r, Row ancestor)
  {
    for (Row p = r.parent; p != null; p = p.parent)
      if (p == ancestor)
        return true;
    return false;
  }

  public void expandExpandedRow(int expandedIndex)
  {
    row(expandedIndex).expanded = true;
    fireDataSourceEvent(TwoDDataSourceEvent.ROWS_INVALIDATED, 0, getRowCount());
  }

  public void collapseExpandedRow(int expandedIndex)
  {
    row(expandedIndex).expanded = false;
    fireDataSourceEvent(TwoDDataSourceEvent.ROWS_INVALIDATED, 0, getRowCount());
  }

  /** Inserts count rows at an expanded index: at depth 0 as root rows, else as children of parentRow. */
  public void addRowsAtDepth(int row, int count, int depth, int parentRow)
  {
    addRows(row, count, (depth == 0 || parentRow < 0) ? null : row(parentRow));
  }
}
