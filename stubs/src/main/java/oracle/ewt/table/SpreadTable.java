// Stand-in for oracle.ewt.table.SpreadTable, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.table;

import java.awt.BorderLayout;
import java.util.Hashtable;

import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.GridAccess;
import oracle.ewt.header.Header;
import oracle.ewt.lwAWT.LWContainer;

/** A Grid with a column header above it; column labels come from a OneDDataSource. */
public class SpreadTable extends LWContainer
{
  private final Grid _grid;
  private final Header _columnHeader;
  private final Hashtable _hiddenWidths = new Hashtable();
  private boolean _rowHeaderVisible;
  private int _defaultColumnWidth = 75;

  public SpreadTable(TwoDDataSource data, OneDDataSource columnHeader, OneDDataSource rowHeader)
  {
    super(new BorderLayout());
    _grid = new Grid(data);
    GridAccess.setColumnHeaderSource(_grid, columnHeader);
    _columnHeader = new Header(GridAccess.getTableHeader(_grid));
    _rowHeaderVisible = rowHeader != null;
    add(_columnHeader, BorderLayout.NORTH);
    add(_grid, BorderLayout.CENTER);
  }

  public Grid getGrid()
  {
    return _grid;
  }

  public Header getColumnHeader()
  {
    return _columnHeader;
  }

  public void setRowHeaderVisible(boolean visible)
  {
    _rowHeaderVisible = visible;
  }

  public boolean isRowHeaderVisible()
  {
    return _rowHeaderVisible;
  }

  public void setHorizontalSeparatorsVisible(boolean visible)
  {
    _grid.setHorizontalSeparatorsVisible(visible);
  }

  public void setVerticalSeparatorsVisible(boolean visible)
  {
    _grid.setVerticalSeparatorsVisible(visible);
  }

  public void setColumnWidth(int column, int width)
  {
    _grid.setColumnWidth(column, width);
  }

  /** Width of every column that was not given one of its own. */
  public void setDefaultColumnWidth(int width)
  {
    _defaultColumnWidth = width;
    if (_grid.getDataSource() == null)
      return;
    for (int i = 0; i < _grid.getDataSource().getColumnCount(); i++)
      if (_grid.getColumnWidth(i) == 75)
        _grid.setColumnWidth(i, width);
  }

  public void setColumnVisible(int column, boolean visible)
  {
    Integer key = Integer.valueOf(column);
    if (!visible)
    {
      if (!_hiddenWidths.containsKey(key))
        _hiddenWidths.put(key, Integer.valueOf(_grid.getColumnWidth(column)));
      _grid.setColumnWidth(column, 0);
    }
    else if (_hiddenWidths.containsKey(key))
      _grid.setColumnWidth(column, ((Integer)_hiddenWidths.remove(key)).intValue());
  }
}
