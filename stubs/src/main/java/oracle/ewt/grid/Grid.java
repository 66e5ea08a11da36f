// Stand-in for oracle.ewt.grid.Grid, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.grid;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;

import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.dataSource.TwoDDataSourceEvent;
import oracle.ewt.dataSource.TwoDDataSourceListener;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.graphics.Appearance;
import oracle.ewt.lwAWT.LWComponent;

/**
 * Cells of a TwoDDataSource in rows and columns (a Swing JTable inside). Row selection is
 * reported to GridRowSelectListeners; mouse clicks go to the default CellInputHandler.
 */
public class Grid extends LWComponent
{
  private final Model _model = new Model();
  private final JTable _table = new JTable(_model);
  private final ListenerManager _rowSelectListeners = new ListenerManager();
  private final SingleAppearanceManager _appearanceManager = new SingleAppearanceManager(this);
  private GridSelection _selection;
  private CellInputHandler _inputHandler;
  private int _rowsOnScreen = -1;
  private boolean[] _lastSelected = new boolean[0];

  public Grid()
  {
    this(null);
  }

  public Grid(TwoDDataSource data)
  {
    super(new BorderLayout());
    _table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    _table.setFillsViewportHeight(true);
    add(_table, BorderLayout.CENTER);
    setGridSelection(new SingleRowSelection());
    _table.getSelectionModel().addListSelectionListener(new ListSelectionListener()
    {
      public void valueChanged(ListSelectionEvent e)
      {
        if (!e.getValueIsAdjusting())
          fireSelectionChanges();
      }
    });
    _table.addMouseListener(new MouseAdapter()
    {
      public void mouseClicked(MouseEvent e)
      {
        if (_inputHandler != null)
          _inputHandler.mouseClicked(e, Grid.this, _table.columnAtPoint(e.getPoint()), _table.rowAtPoint(e.getPoint()));
      }

      public void mousePressed(MouseEvent e)
      {
        if (_inputHandler != null)
          _inputHandler.mousePressed(e, Grid.this, _table.columnAtPoint(e.getPoint()), _table.rowAtPoint(e.getPoint()));
      }
    });
    setDataSource(data);
  }

  JTable getTable()
  {
    return _table;
  }

  JTableHeader getTableHeader()
  {
    return _table.getTableHeader();
  }

  public void setDataSource(TwoDDataSource data)
  {
    _model.setSource(data);
  }

  public TwoDDataSource getDataSource()
  {
    return _model._source;
  }

  void setColumnHeaderSource(OneDDataSource header)
  {
    _model._header = header;
    _model.fireTableStructureChanged();
  }

  public void setGridSelection(GridSelection selection)
  {
    _selection = selection;
    selection.attach(_table.getSelectionModel());
  }

  public GridSelection getGridSelection()
  {
    return _selection;
  }

  public SingleAppearanceManager getAppearanceManager()
  {
    return _appearanceManager;
  }

  void applyAppearance(Appearance a)
  {
    if (a.getFont() != null)
    {
      _table.setFont(a.getFont());
      _table.setRowHeight(Math.max(16, getFontMetrics(a.getFont()).getHeight() + 2));
    }
    if (a.getForeground() != null)
      _table.setForeground(a.getForeground());
    if (a.getBackground() != null)
      _table.setBackground(a.getBackground());
    if (a.getSelectForeground() != null)
      _table.setSelectionForeground(a.getSelectForeground());
    if (a.getSelectBackground() != null)
      _table.setSelectionBackground(a.getSelectBackground());
    invalidate();
    repaint();
  }

  public void setDefaultInputHandler(CellInputHandler handler)
  {
    _inputHandler = handler;
  }

  public void setDrawFocusCellHighlite(boolean draw)
  {
    _table.setCellSelectionEnabled(false);
    _table.setRowSelectionAllowed(true);
    _table.setFocusable(true);
  }

  public void setPreferredRowsOnScreen(int rows)
  {
    _rowsOnScreen = rows;
    invalidate();
  }

  public void setVerticalSeparatorsVisible(boolean visible)
  {
    _table.setShowVerticalLines(visible);
  }

  public void setHorizontalSeparatorsVisible(boolean visible)
  {
    _table.setShowHorizontalLines(visible);
  }

  public void setColumnWidth(int column, int width)
  {
    if (column < _table.getColumnModel().getColumnCount())
    {
      _table.getColumnModel().getColumn(column).setMinWidth(0);
      _table.getColumnModel().getColumn(column).setPreferredWidth(width);
      _table.getColumnModel().getColumn(column).setWidth(width);
      _table.getColumnModel().getColumn(column).setMaxWidth(width == 0 ? 0 : Integer.MAX_VALUE);
    }
    invalidate();
  }

  public int getColumnWidth(int column)
  {
    return _table.getColumnModel().getColumn(column).getWidth();
  }

  public void addRowSelectListener(GridRowSelectListener l)
  {
    _rowSelectListeners.addListener(l);
  }

  public synchronized void addKeyListener(KeyListener l)
  {
    super.addKeyListener(l);
    _table.addKeyListener(l);
  }

  public synchronized void removeKeyListener(KeyListener l)
  {
    super.removeKeyListener(l);
    _table.removeKeyListener(l);
  }

  public void requestFocus()
  {
    _table.requestFocus();
  }

  public Dimension getPreferredSize()
  {
    Dimension d = _table.getPreferredSize();
    if (_rowsOnScreen > 0)
      d.height = Math.max(d.height, _rowsOnScreen * _table.getRowHeight());
    return d;
  }

  private void fireSelectionChanges()
  {
    int n = _model.getRowCount();
    boolean[] now = new boolean[n];
    for (int i = 0; i < n; i++)
      now[i] = _table.getSelectionModel().isSelectedIndex(i);
    for (int i = 0; i < n; i++)
    {
      boolean was = i < _lastSelected.length && _lastSelected[i];
      if (was && !now[i])
        fireRow(GridEvent.ROW_DESELECTED, i);
    }
    for (int i = 0; i < n; i++)
    {
      boolean was = i < _lastSelected.length && _lastSelected[i];
      if (!was && now[i])
        fireRow(GridEvent.ROW_SELECTED, i);
    }
    _lastSelected = now;
  }

  private void fireRow(int id, int row)
  {
    GridEvent e = new GridEvent(this, id, -1, row);
    for (Enumeration en = _rowSelectListeners.getListeners(); en.hasMoreElements();)
    {
      GridRowSelectListener l = (GridRowSelectListener)en.nextElement();
      if (id == GridEvent.ROW_SELECTED)
        l.rowSelected(e);
      else
        l.rowDeselected(e);
    }
  }

  /** The JTable's model over the TwoDDataSource, column first. */
  private class Model extends AbstractTableModel implements TwoDDataSourceListener
  {
    TwoDDataSource _source;
    OneDDataSource _header;

    void setSource(TwoDDataSource source)
    {
      if (_source != null)
        _source.removeDataSourceListener(this);
      _source = source;
      if (source != null)
        source.addDataSourceListener(this);
      fireTableStructureChanged();
    }

    public int getRowCount()
    {
      return (_source == null) ? 0 : _source.getRowCount();
    }

    public int getColumnCount()
    {
      return (_source == null) ? 0 : _source.getColumnCount();
    }

    public Object getValueAt(int row, int column)
    {
      return _source.getData(column, row);
    }

    public String getColumnName(int column)
    {
      if (_header != null && column < _header.getItemCount())
      {
        Object o = _header.getData(column);
        return (o == null) ? "" : o.toString();
      }
      return "";
    }

    public void columnsAdded(TwoDDataSourceEvent e) { fireTableStructureChanged(); }
    public void columnsRemoved(TwoDDataSourceEvent e) { fireTableStructureChanged(); }
    public void rowsAdded(TwoDDataSourceEvent e) { fireTableDataChanged(); revalidateGrid(); }
    public void rowsRemoved(TwoDDataSourceEvent e) { fireTableDataChanged(); revalidateGrid(); }
    public void invalidateRows(TwoDDataSourceEvent e) { fireTableDataChanged(); }
    public void invalidateCells(TwoDDataSourceEvent e) { fireTableDataChanged(); }

    private void revalidateGrid()
    {
      invalidate();
      if (getParent() != null)
        getParent().validate();
    }
  }
}
