// Stand-in for oracle.ewt.table.SpreadTable, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.table;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.event.Cancelable;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.grid.Cell;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.GridAccess;
import oracle.ewt.grid.GridEvent;
import oracle.ewt.grid.GridRowSelectListener;
import oracle.ewt.header.Header;
import oracle.ewt.lwAWT.LWContainer;

/**
 * A Grid with a column header above it and a row header beside it; the labels come from
 * OneDDataSources. Subclasses may make their own grid and headers (createGrid, createColumnHeader,
 * createRowHeader). Focus-cell, row-selection, resize and move changes go to table listeners.
 */
public class SpreadTable extends LWContainer
{
  private final Grid _grid;
  private final Header _columnHeader;
  private final Header _rowHeader;
  private final Hashtable _hiddenWidths = new Hashtable();
  private boolean _rowHeaderVisible;
  private boolean _columnHeaderVisible = true;
  private int _defaultColumnWidth = 75;
  private int _columnHeaderHeight = -1;
  private int _rowHeaderWidth = -1;
  private final ListenerManager _focusListeners = new ListenerManager();
  private final ListenerManager _rowSelectListeners = new ListenerManager();
  private final ListenerManager _resizeListeners = new ListenerManager();
  private final ListenerManager _moveListeners = new ListenerManager();

  /** A table with no data yet (setDataSources gives it). */
  public SpreadTable()
  {
    this(null, null, null);
  }

  public SpreadTable(TwoDDataSource data, OneDDataSource columnHeader, OneDDataSource rowHeader)
  {
    setLayout(new TableLayout());
    _grid = createGrid(data);
    GridAccess.setColumnHeaderSource(_grid, columnHeader);
    _columnHeader = createColumnHeader(columnHeader);
    _columnHeader.setGrid(_grid);
    _rowHeader = createRowHeader(rowHeader);
    _rowHeader.setGrid(_grid);
    _rowHeaderVisible = rowHeader != null;
    add(_columnHeader);
    add(_rowHeader);
    add(_grid);
    GridAccess.addFocusCellVetoListener(_grid, new VetoableChangeListener()
    {
      public void vetoableChange(PropertyChangeEvent e) throws PropertyVetoException
      {
        Cell c = (Cell)e.getNewValue();
        if (c != null && fire(_focusListeners, TableEvent.FOCUS_CELL_CHANGING, c.column, c.row).isCanceled())
          throw new PropertyVetoException("focus cell change cancelled", e);
      }
    });
    _grid.addPropertyChangeListener("focusCell", new PropertyChangeListener()
    {
      public void propertyChange(PropertyChangeEvent e)
      {
        Cell c = (Cell)e.getNewValue();
        _rowHeader.repaint();
        if (c != null)
          fire(_focusListeners, TableEvent.FOCUS_CELL_CHANGED, c.column, c.row);
      }
    });
    _grid.addRowSelectListener(new GridRowSelectListener()
    {
      public void rowSelecting(GridEvent e)
      {
      }

      public void rowDeselecting(GridEvent e)
      {
      }

      public void rowSelected(GridEvent e)
      {
        _rowHeader.repaint();
        fire(_rowSelectListeners, TableEvent.ROW_SELECTED, -1, e.getRow());
      }

      public void rowDeselected(GridEvent e)
      {
        _rowHeader.repaint();
        fire(_rowSelectListeners, TableEvent.ROW_DESELECTED, -1, e.getRow());
      }
    });
  }

  protected Grid createGrid(TwoDDataSource data)
  {
    return new Grid(data);
  }

  protected Header createColumnHeader(OneDDataSource data)
  {
    return new Header(data, true);
  }

  protected Header createRowHeader(OneDDataSource data)
  {
    return new Header(data, false);
  }

  public Grid getGrid()
  {
    return _grid;
  }

  public Header getColumnHeader()
  {
    return _columnHeader;
  }

  public Header getRowHeader()
  {
    return _rowHeader;
  }

  public void setRowHeaderVisible(boolean visible)
  {
    _rowHeaderVisible = visible;
    revalidate();
  }

  public boolean isRowHeaderVisible()
  {
    return _rowHeaderVisible;
  }

  public void setColumnHeaderVisible(boolean visible)
  {
    _columnHeaderVisible = visible;
    revalidate();
  }

  public void setColumnHeaderHeight(int height)
  {
    _columnHeaderHeight = height;
    revalidate();
  }

  public void setRowHeaderWidth(int width)
  {
    _rowHeaderWidth = width;
    revalidate();
  }

  public void setDefaultRowHeight(int height)
  {
    _grid.setDefaultRowHeight(height);
    revalidate();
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
    fire(_resizeListeners, TableEvent.COLUMN_RESIZED, column, -1);
    revalidate();
  }

  public int getColumnWidth(int column)
  {
    return _grid.getColumnWidth(column);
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
    revalidate();
  }

  public boolean isColumnVisible(int column)
  {
    return !_hiddenWidths.containsKey(Integer.valueOf(column));
  }

  public void setColumnVisibleIndex(int column, int index)
  {
    _grid.setColumnVisibleIndex(column, index);
    fire(_moveListeners, TableEvent.COLUMN_MOVED, column, -1);
    _columnHeader.repaint();
  }

  public void setFirstRowOnScreen(int row)
  {
    _grid.setFirstRowOnScreen(row);
  }

  public void setFirstColumnOnScreen(int column)
  {
    _grid.setFirstColumnOnScreen(column);
  }

  public int getFirstColumnOnScreen()
  {
    return _grid.getFirstColumnOnScreen();
  }

  public int getOnScreenColumnCount()
  {
    return _grid.getOnScreenColumnCount();
  }

  public void addFocusListener(TableFocusListener l)
  {
    _focusListeners.addListener(l);
  }

  public void removeFocusListener(TableFocusListener l)
  {
    _focusListeners.removeListener(l);
  }

  public void addRowSelectListener(TableRowSelectListener l)
  {
    _rowSelectListeners.addListener(l);
  }

  public void addResizeListener(TableResizeListener l)
  {
    _resizeListeners.addListener(l);
  }

  public void addMoveListener(TableMoveListener l)
  {
    _moveListeners.addListener(l);
  }

  private CancelableTableEvent fire(ListenerManager listeners, int id, int column, int row)
  {
    CancelableTableEvent e = new CancelableTableEvent(_grid, id, column, row);
    for (Enumeration en = listeners.getListeners(); en.hasMoreElements();)
    {
      Object l = en.nextElement();
      switch (id)
      {
        case TableEvent.FOCUS_CELL_CHANGING: ((TableFocusListener)l).focusCellChanging(e); break;
        case TableEvent.FOCUS_CELL_CHANGED: ((TableFocusListener)l).focusCellChanged(e); break;
        case TableEvent.ROW_SELECTED: ((TableRowSelectListener)l).rowSelected(e); break;
        case TableEvent.ROW_DESELECTED: ((TableRowSelectListener)l).rowDeselected(e); break;
        case TableEvent.COLUMN_RESIZED: ((TableResizeListener)l).columnResized(e); break;
        case TableEvent.COLUMN_MOVED: ((TableMoveListener)l).columnMoved(e); break;
        default: break;
      }
    }
    return e;
  }

  /** A table event that a listener can cancel (the focus cell's changing event). */
  private static class CancelableTableEvent extends TableEvent implements Cancelable
  {
    private boolean _canceled;

    CancelableTableEvent(Component source, int id, int column, int row)
    {
      super(source, id, column, row);
    }

    public void cancel()
    {
      _canceled = true;
    }

    boolean isCanceled()
    {
      return _canceled;
    }
  }

  private int columnHeaderHeight()
  {
    if (!_columnHeaderVisible)
      return 0;
    return (_columnHeaderHeight >= 0) ? _columnHeaderHeight : _columnHeader.getPreferredSize().height;
  }

  private int rowHeaderWidth()
  {
    if (!_rowHeaderVisible)
      return 0;
    return (_rowHeaderWidth >= 0) ? _rowHeaderWidth : _rowHeader.getPreferredSize().width;
  }

  /** Column header on top, row header to the left, the grid below and right of them. */
  private class TableLayout implements LayoutManager
  {
    public void addLayoutComponent(String name, Component comp)
    {
    }

    public void removeLayoutComponent(Component comp)
    {
    }

    public Dimension preferredLayoutSize(Container parent)
    {
      Dimension g = _grid.getPreferredSize();
      return new Dimension(g.width + rowHeaderWidth(), g.height + columnHeaderHeight());
    }

    public Dimension minimumLayoutSize(Container parent)
    {
      return new Dimension(rowHeaderWidth(), columnHeaderHeight());
    }

    public void layoutContainer(Container parent)
    {
      int w = rowHeaderWidth(), h = columnHeaderHeight();
      _columnHeader.setVisible(h > 0);
      _rowHeader.setVisible(w > 0);
      _columnHeader.setBounds(w, 0, Math.max(0, parent.getWidth() - w), h);
      _rowHeader.setBounds(0, h, w, Math.max(0, parent.getHeight() - h));
      _grid.setBounds(w, h, Math.max(0, parent.getWidth() - w), Math.max(0, parent.getHeight() - h));
    }
  }

  private final ListenerManager _scrollListeners = new ListenerManager();
  private boolean _scrollByRow;
  private boolean _scrollByColumn;

  /** Puts new data and header labels in the table. */
  public void setDataSources(TwoDDataSource data, OneDDataSource columnHeader, OneDDataSource rowHeader)
  {
    _grid.setDataSource(data);
    GridAccess.setColumnHeaderSource(_grid, columnHeader);
    _columnHeader.setDataSource(columnHeader);
    _rowHeader.setDataSource(rowHeader);
    _rowHeaderVisible = rowHeader != null;
    _hiddenWidths.clear();
    revalidate();
    repaint();
  }

  public int getColumnHeaderHeight()
  {
    return columnHeaderHeight();
  }

  public int getDefaultRowHeight()
  {
    return _grid.getDefaultRowHeight();
  }

  public int getFirstRowOnScreen()
  {
    return _grid.getFirstRowOnScreen();
  }

  public int getOnScreenRowCount()
  {
    return _grid.getOnScreenRowCount();
  }

  public void setRowVisible(int row, boolean visible)
  {
    _grid.setRowVisible(row, visible);
    _rowHeader.repaint();
  }

  public void setScrollByRow(boolean byRow)
  {
    _scrollByRow = byRow;
  }

  public void setScrollByColumn(boolean byColumn)
  {
    _scrollByColumn = byColumn;
  }

  /** Told when the rows on screen change (rowScrolling with the new first row). */
  public void addScrollListener(TableScrollListener l)
  {
    if (!_scrollListeners.getListeners().hasMoreElements())
      _grid.addPropertyChangeListener("focusCell", new PropertyChangeListener()
      {
        private int _first = -1;

        public void propertyChange(PropertyChangeEvent e)
        {
          int first = _grid.getFirstRowOnScreen();
          if (first == _first)
            return;
          _first = first;
          TableEvent te = new TableEvent(_grid, TableEvent.ROW_MOVED, -1, first);
          for (Enumeration en = _scrollListeners.getListeners(); en.hasMoreElements();)
          {
            TableScrollListener sl = (TableScrollListener)en.nextElement();
            sl.rowScrolling(te);
            sl.rowScrolled(te);
          }
        }
      });
    _scrollListeners.addListener(l);
  }

  /** Lets a scroll bar move the table sideways: its value is the first column on screen. */
  public void attachHAdjustable(final oracle.ewt.lwAWT.LWScrollbar scrollbar)
  {
    scrollbar.addAdjustmentListener(new java.awt.event.AdjustmentListener()
    {
      public void adjustmentValueChanged(java.awt.event.AdjustmentEvent e)
      {
        _grid.setFirstColumnOnScreen(e.getValue());
      }
    });
  }

  public int getRowHeight(int row)
  {
    return _grid.getRowHeight(row);
  }

  /** Gives one row a height of its own. */
  public void setRowHeight(int row, int height)
  {
    _grid.setRowHeight(row, height);
  }

  /** The pixel offset at which the row of a vertical scroll value starts. */
  public int getVOffsetOfValue(int vScrollValue)
  {
    return _grid.getRowPosition(vScrollValue);
  }

  /** Scrolls vertically to the row of the scroll value, vOffset pixels into it. */
  public void handleVScroll(int vScrollValue, int vOffset)
  {
    _grid.setCanvasOrigin(_grid.getColumnPosition(getFirstColumnOnScreen()), getVOffsetOfValue(vScrollValue) + vOffset);
  }

  /** Cell selection in the grid, told as table events (column, row of the cell). */
  public void addCellSelectListener(final TableCellSelectListener l)
  {
    _grid.addCellSelectListener(new oracle.ewt.grid.GridCellSelectListener()
    {
      public void cellSelecting(GridEvent e)
      {
        l.cellSelecting(new TableEvent(_grid, e.getID(), e.getColumn(), e.getRow()));
      }

      public void cellSelected(GridEvent e)
      {
        l.cellSelected(new TableEvent(_grid, e.getID(), e.getColumn(), e.getRow()));
      }

      public void cellDeselecting(GridEvent e)
      {
        l.cellDeselecting(new TableEvent(_grid, e.getID(), e.getColumn(), e.getRow()));
      }

      public void cellDeselected(GridEvent e)
      {
        l.cellDeselected(new TableEvent(_grid, e.getID(), e.getColumn(), e.getRow()));
      }
    });
  }

  /** Column selection through the column header, told as table events (row -1). */
  public void addColSelectListener(final TableColSelectListener l)
  {
    _columnHeader.addSelectListener(new oracle.ewt.header.HeaderSelectListener()
    {
      public void itemSelected(oracle.ewt.header.HeaderEvent e)
      {
        TableEvent te = new TableEvent(_grid, TableEvent.COLUMN_SELECTED, e.getHeaderItem(), -1);
        l.columnSelecting(te);
        l.columnSelected(te);
      }

      public void itemDeselected(oracle.ewt.header.HeaderEvent e)
      {
        TableEvent te = new TableEvent(_grid, TableEvent.COLUMN_DESELECTED, e.getHeaderItem(), -1);
        l.columnDeselecting(te);
        l.columnDeselected(te);
      }
    });
  }

  /** Lays the cells out again and repaints them. */
  public void invalidateCanvas()
  {
    _grid.invalidate();
    _grid.validate();
    _grid.repaint();
    _rowHeader.repaint();
  }

  /** Whether the row is shown (not hidden by setRowVisible). */
  public boolean isRowVisible(int row)
  {
    return _grid.isRowVisible(row);
  }
}
