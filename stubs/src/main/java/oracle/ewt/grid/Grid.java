// Stand-in for oracle.ewt.grid.Grid, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.grid;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.awt.event.KeyEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Hashtable;

import javax.swing.JComponent;
import javax.swing.table.TableCellRenderer;

import oracle.ewt.painter.CellPaintContext;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.popup.ToolTipClient;
import oracle.ewt.popup.ToolTipSite;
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
import oracle.ewt.EwtComponent;
import oracle.ewt.lwAWT.LWComponent;

/**
 * Cells of a TwoDDataSource in rows and columns (a Swing JTable inside). Row selection is
 * reported to GridRowSelectListeners; mouse clicks go to the default CellInputHandler.
 */
public class Grid extends EwtComponent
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
        CellInputHandler h = handlerFor(_table.columnAtPoint(e.getPoint()));
        if (h != null)
          h.mouseClicked(e, Grid.this, _table.columnAtPoint(e.getPoint()), _table.rowAtPoint(e.getPoint()));
      }

      public void mousePressed(MouseEvent e)
      {
        CellInputHandler h = handlerFor(_table.columnAtPoint(e.getPoint()));
        if (h != null)
          h.mousePressed(e, Grid.this, _table.columnAtPoint(e.getPoint()), _table.rowAtPoint(e.getPoint()));
      }
    });
    setDataSource(data);
    installCellSupport();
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
    selection.setGrid(this);
    selection.attach(_table.getSelectionModel());
  }

  public GridSelection getGridSelection()
  {
    return _selection;
  }

  public AppearanceManager getAppearanceManager()
  {
    return (_customAppearanceManager != null) ? _customAppearanceManager : _appearanceManager;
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
    if (_rowsOnScreen > 0)   // that many rows, whatever the data source holds
      d.height = _rowsOnScreen * _table.getRowHeight();
    return d;
  }

  // ---- painters, appearance managers, focus cell, navigation and positions ----

  private AbstractAppearanceManager _customAppearanceManager;
  private Painter _defaultPainter;
  private final Hashtable _columnPainters = new Hashtable();
  private final Hashtable _columnHandlers = new Hashtable();
  private GridKeyNavigator _navigator;
  private ToolTipClient _toolTipClient;
  private Cell _focusCell;
  private Cell _entered;

  private AccessibleGrid _accessibleGrid;
  private Cell _editCell;

  /** Edits the cell's text in place; the new text goes to the data source. */
  public boolean startCellEdit(int column, int row)
  {
    if (column < 0 || row < 0 || column >= getColumnCount() || row >= getRowCount())
      return false;
    _editCell = new Cell(column, row);
    return _table.editCellAt(row, _table.convertColumnIndexToView(column));
  }

  /** The accessible context of the table inside. */
  public javax.accessibility.AccessibleContext getAccessibleContext()
  {
    return _table.getAccessibleContext();
  }

  /** The grid's accessibility support, made on first use (the grid asks for it when it is built). */
  public AccessibleGrid getAccessibleGrid()
  {
    if (_accessibleGrid == null)
      _accessibleGrid = new AccessibleGrid(this);
    return _accessibleGrid;
  }

  private void installCellSupport()
  {
    final AccessibleGrid accessible = getAccessibleGrid();
    addPropertyChangeListener("focusCell", new java.beans.PropertyChangeListener()
    {
      public void propertyChange(java.beans.PropertyChangeEvent e)
      {
        Cell c = (Cell)e.getNewValue();
        if (c != null && accessible != null)
          accessible.updateFocusCell(c.column, c.row);
      }
    });
    _table.setDefaultRenderer(Object.class, new PainterRenderer());
    _table.setToolTipText("");
    _table.addMouseMotionListener(new MouseMotionAdapter()
    {
      public void mouseMoved(MouseEvent e)
      {
        Cell c = getCellAt(e.getX(), e.getY());
        if (c == null ? _entered != null : !c.equals(_entered))
        {
          if (_entered != null && handlerFor(_entered.column) != null)
            handlerFor(_entered.column).mouseExited(e, Grid.this, _entered.column, _entered.row);
          _entered = c;
          if (c != null && handlerFor(c.column) != null)
            handlerFor(c.column).mouseEntered(e, Grid.this, c.column, c.row);
        }
        String tip = null;
        if (_toolTipClient != null)
        {
          ToolTipSite site = _toolTipClient.getToolTipSite(Grid.this, e.getX(), e.getY());
          if (site != null && site.getValue() != null)
            tip = site.getValue().toString();
        }
        _table.setToolTipText(tip);
      }
    });
    _table.addMouseListener(new MouseAdapter()
    {
      public void mouseExited(MouseEvent e)
      {
        if (_entered != null && handlerFor(_entered.column) != null)
          handlerFor(_entered.column).mouseExited(e, Grid.this, _entered.column, _entered.row);
        _entered = null;
      }

      public void mousePressed(MouseEvent e)
      {
        Cell c = getCellAt(e.getX(), e.getY());
        if (c != null)
          setFocusCell(_navigator == null ? c : _navigator.enter(Grid.this, c, null, true));
      }
    });
    _table.addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
        if (_navigator == null || e.isConsumed())
          return;
        Cell from = getFocusCell();
        if (from == null)
          return;
        Cell to = _navigator.enter(Grid.this, from, e, false);
        if (to != null && !to.equals(from))
        {
          setFocusCell(to);
          e.consume();
        }
        else if (to != null && e.getKeyCode() != KeyEvent.VK_TAB)
          e.consume();
      }
    });
    // keys go to the input handler of the focus cell, as mouse presses go to the cell's
    _table.addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
        Cell c = getFocusCell();
        if (c != null && !e.isConsumed() && handlerFor(c.column) != null)
          handlerFor(c.column).keyPressed(e, Grid.this, c.column, c.row);
      }

      public void keyReleased(KeyEvent e)
      {
        Cell c = getFocusCell();
        if (c != null && !e.isConsumed() && handlerFor(c.column) != null)
          handlerFor(c.column).keyReleased(e, Grid.this, c.column, c.row);
      }

      public void keyTyped(KeyEvent e)
      {
        Cell c = getFocusCell();
        if (c != null && !e.isConsumed() && handlerFor(c.column) != null)
          handlerFor(c.column).keyTyped(e, Grid.this, c.column, c.row);
      }
    });
  }

  CellInputHandler handlerFor(int column)
  {
    CellInputHandler h = (CellInputHandler)_columnHandlers.get(Integer.valueOf(column));
    return (h != null) ? h : _inputHandler;
  }

  public void setAppearanceManager(AbstractAppearanceManager manager)
  {
    _customAppearanceManager = manager;
    if (manager != null)
      manager.setParent(this);
    _table.repaint();
  }

  public void setDefaultPainter(Painter painter)
  {
    _defaultPainter = painter;
    _table.repaint();
  }

  public void setColumnPainter(int column, Painter painter)
  {
    if (painter == null)
      _columnPainters.remove(Integer.valueOf(column));
    else
      _columnPainters.put(Integer.valueOf(column), painter);
    _table.repaint();
  }

  public Painter getColumnPainter(int column)
  {
    Painter p = (Painter)_columnPainters.get(Integer.valueOf(column));
    return (p != null) ? p : (_defaultPainter != null) ? _defaultPainter : _textPainter;
  }

  private final Painter _textPainter = new oracle.ewt.painter.TruncatingTextPainter();

  public void setColumnCellInputHandler(int column, CellInputHandler handler)
  {
    if (handler == null)
      _columnHandlers.remove(Integer.valueOf(column));
    else
      _columnHandlers.put(Integer.valueOf(column), handler);
  }

  public CellInputHandler getColumnCellInputHandler(int column)
  {
    return handlerFor(column);
  }

  public void setGridKeyNavigator(GridKeyNavigator navigator)
  {
    _navigator = navigator;
  }

  public GridKeyNavigator getGridKeyNavigator()
  {
    return _navigator;
  }

  public void setToolTipValue(ToolTipClient client)
  {
    _toolTipClient = client;
  }

  public Cell getFocusCell()
  {
    if (_focusCell == null)
    {
      int r = _table.getSelectionModel().getLeadSelectionIndex();
      int c = _table.getColumnModel().getSelectionModel().getLeadSelectionIndex();
      if (r >= 0 && r < getRowCount())
        return new Cell(Math.max(0, c), r);
    }
    return _focusCell;
  }

  private final VetoableChangeSupport _focusVetoes = new VetoableChangeSupport(this);

  void addFocusCellVetoListener(VetoableChangeListener l)
  {
    _focusVetoes.addVetoableChangeListener(l);
  }

  public void setFocusCell(Cell cell)
  {
    Cell old = _focusCell;
    if (_focusCell == null)   // until first set, focus is on the first cell (a press has already moved the lead)
      _focusCell = new Cell(0, 0);
    try
    {
      _focusVetoes.fireVetoableChange("focusCellChanging", old, cell);
    }
    catch (PropertyVetoException e)
    {
      _focusCell = old;   // a listener cancelled the change
      return;
    }
    _focusCell = cell;
    firePropertyChange("focusCell", old, cell);
    if (cell != null && cell.row >= 0 && cell.row < getRowCount())
      _table.scrollRectToVisible(_table.getCellRect(cell.row, Math.max(0, cell.column), true));
    _table.repaint();
  }

  public int getColumnCount()
  {
    return _model.getColumnCount();
  }

  public int getRowCount()
  {
    return _model.getRowCount();
  }

  public int getVisibleColumnCount()
  {
    int n = 0;
    for (int i = 0; i < getColumnCount(); i++)
      if (getColumnWidth(i) > 0)
        n++;
    return n;
  }

  public int getVisibleRowCount()
  {
    return getRowCount();
  }

  public int getColumnVisibleIndex(int column)
  {
    return _table.convertColumnIndexToView(column);
  }

  public int getNextVisibleColumn(int column)
  {
    for (int i = column + 1; i < getColumnCount(); i++)
      if (getColumnWidth(i) > 0)
        return i;
    return -1;
  }

  public int getPreviousVisibleColumn(int column)
  {
    for (int i = Math.min(column, getColumnCount()) - 1; i >= 0; i--)
      if (getColumnWidth(i) > 0)
        return i;
    return -1;
  }

  public int getNextVisibleRow(int row)
  {
    return (row + 1 < getRowCount()) ? row + 1 : -1;
  }

  public int getPreviousVisibleRow(int row)
  {
    return (row - 1 >= 0 && row - 1 < getRowCount()) ? row - 1 : -1;
  }

  public int getColumnPosition(int column)
  {
    int x = 0;
    for (int i = 0; i < column && i < getColumnCount(); i++)
      x += getColumnWidth(i);
    return x;
  }

  public int getRowPosition(int row)
  {
    return (row > 0 && row < getRowCount()) ? _table.getCellRect(row, 0, true).y : row * _table.getRowHeight();
  }

  public int getRowHeight(int row)
  {
    return _table.getRowHeight(row);
  }

  public void setDefaultRowHeight(int height)
  {
    if (height > 0)
      _table.setRowHeight(height);
  }

  public int getColumnAt(int x)
  {
    int pos = 0;
    for (int i = 0; i < getColumnCount(); i++)
    {
      pos += getColumnWidth(i);
      if (x < pos)
        return i;
    }
    return -1;
  }

  public int getRowAt(int y)
  {
    int r = y / Math.max(1, _table.getRowHeight());
    return (y >= 0 && r < getRowCount()) ? r : -1;
  }

  public Cell getCellAt(int x, int y)
  {
    int c = getColumnAt(x), r = getRowAt(y);
    return (c < 0 || r < 0) ? null : new Cell(c, r);
  }

  private Rectangle visibleRect()
  {
    return _table.getVisibleRect();
  }

  public int getFirstRowOnScreen()
  {
    int r = getRowAt(visibleRect().y);
    return Math.max(0, r);
  }

  public int getOnScreenRowCount()
  {
    Rectangle v = visibleRect();
    if (v.height <= 0)
      return getRowCount();
    int first = getFirstRowOnScreen();
    int last = getRowAt(v.y + v.height - 1);
    return ((last < 0) ? getRowCount() - 1 : last) - first + 1;
  }

  public boolean isRowOnScreen(int row)
  {
    Rectangle v = visibleRect();
    if (v.height <= 0)
      return row >= 0 && row < getRowCount();
    int y = getRowPosition(row);
    return y + getRowHeight(row) > v.y && y < v.y + v.height;
  }

  public boolean isColumnOnScreen(int column)
  {
    Rectangle v = visibleRect();
    if (v.width <= 0)
      return column >= 0 && column < getColumnCount();
    int x = getColumnPosition(column);
    return x + getColumnWidth(column) > v.x && x < v.x + v.width;
  }

  public void scrollRowIntoView(int row)
  {
    if (row >= 0 && row < getRowCount())
      _table.scrollRectToVisible(_table.getCellRect(row, 0, true));
  }

  /** Moves the focus cell to column, row and the keyboard focus to the grid; false if there is no such cell. */
  public boolean requestFocus(int column, int row, java.util.EventObject cause)
  {
    if (column < 0 || row < 0 || column >= getColumnCount() || row >= getRowCount())
      return false;
    setFocusCell(new Cell(column, row));
    _table.requestFocus();
    return true;
  }

  public void setFirstRowOnScreen(int row)
  {
    if (row >= 0 && row < getRowCount())
    {
      Rectangle v = visibleRect();
      _table.scrollRectToVisible(new Rectangle(v.x, getRowPosition(row), 1, Math.max(1, v.height)));
    }
  }

  public void setFirstColumnOnScreen(int column)
  {
    if (column >= 0 && column < getColumnCount())
    {
      Rectangle v = visibleRect();
      _table.scrollRectToVisible(new Rectangle(getColumnPosition(column), v.y, Math.max(1, v.width), 1));
    }
  }

  public int getFirstColumnOnScreen()
  {
    return Math.max(0, getColumnAt(visibleRect().x));
  }

  public int getOnScreenColumnCount()
  {
    int n = 0;
    for (int i = 0; i < getColumnCount(); i++)
      if (isColumnOnScreen(i))
        n++;
    return n;
  }

  /** Moves a column to another place in the display order. */
  public void setColumnVisibleIndex(int column, int index)
  {
    int from = _table.convertColumnIndexToView(column);
    if (from >= 0 && index >= 0 && index < getColumnCount())
      _table.moveColumn(from, index);
  }

  public boolean hasGlobalFocus()
  {
    return super.hasGlobalFocus();
  }

  /** The paint context a cell is painted with: its data, selection/focus state and appearance. */
  public PaintContext getCellPaintContext(int column, int row)
  {
    Object data = (getDataSource() == null || column < 0 || row < 0 || column >= getColumnCount() || row >= getRowCount())
      ? null : getDataSource().getData(column, row);
    int state = 0;
    if (row >= 0 && _table.getSelectionModel().isSelectedIndex(row))
      state |= PaintContext.STATE_SELECTED;
    Cell f = getFocusCell();
    if (f != null && f.column == column && f.row == row)
      state |= PaintContext.STATE_FOCUSED;
    if (!isEnabled())
      state |= PaintContext.STATE_DISABLED;
    Appearance a = getAppearanceManager().getCellPaintingAppearance(column, row);
    return new CellPaintContext(getPaintContext(), data, state, a, this, new Cell(column, row));
  }

  /** Paints each cell with its column's painter in its paint context. */
  private class PainterRenderer extends JComponent implements TableCellRenderer
  {
    private int _column;
    private int _row;

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                                                   int row, int column)
    {
      _column = table.convertColumnIndexToModel(column);
      _row = row;
      return this;
    }

    protected void paintComponent(Graphics g)
    {
      PaintContext pc = getCellPaintContext(_column, _row);
      g.setColor(pc.getPaintBackground());
      g.fillRect(0, 0, getWidth(), getHeight());
      getColumnPainter(_column).paint(pc, g, 2, 0, Math.max(0, getWidth() - 4), getHeight());
      if ((pc.getPaintState() & PaintContext.STATE_FOCUSED) != 0)
      {
        g.setColor(pc.getPaintForeground());
        g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
      }
    }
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

    public boolean isCellEditable(int row, int column)
    {
      return _editCell != null && _editCell.row == row && _editCell.column == column;
    }

    public void setValueAt(Object value, int row, int column)
    {
      _source.setData(column, row, value);
      _editCell = null;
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

  private final ListenerManager _cellSelectListeners = new ListenerManager();
  private final Hashtable _hiddenColumnWidths = new Hashtable();

  /**
   * Cell selection: a press on a cell tells the listeners cellDeselecting/cellDeselected for the
   * cell selected before and cellSelecting/cellSelected for the new one.
   */
  public void addCellSelectListener(GridCellSelectListener l)
  {
    if (_cellSelectListeners.getListeners().hasMoreElements() == false)
      addPropertyChangeListener("focusCell", new java.beans.PropertyChangeListener()
      {
        public void propertyChange(java.beans.PropertyChangeEvent e)
        {
          Cell old = (Cell)e.getOldValue(), now = (Cell)e.getNewValue();
          if (old != null)
            fireCell(old, false);
          if (now != null)
          {
            if (_selection != null)
              _selection.setCellSelected(now.column, now.row, true);
            fireCell(now, true);
          }
        }
      });
    _cellSelectListeners.addListener(l);
  }

  public void removeCellSelectListener(GridCellSelectListener l)
  {
    _cellSelectListeners.removeListener(l);
  }

  private void fireCell(Cell cell, boolean selected)
  {
    GridEvent ing = new GridEvent(this, selected ? GridEvent.CELL_SELECTING : GridEvent.CELL_DESELECTING, cell.column, cell.row);
    GridEvent ed = new GridEvent(this, selected ? GridEvent.CELL_SELECTED : GridEvent.CELL_DESELECTED, cell.column, cell.row);
    for (Enumeration en = _cellSelectListeners.getListeners(); en.hasMoreElements();)
    {
      GridCellSelectListener l = (GridCellSelectListener)en.nextElement();
      if (selected)
      {
        l.cellSelecting(ing);
        l.cellSelected(ed);
      }
      else
      {
        l.cellDeselecting(ing);
        l.cellDeselected(ed);
      }
    }
  }

  /** Hides a column (width 0) or shows it again at the width it had. */
  public void setColumnVisible(int column, boolean visible)
  {
    Integer key = Integer.valueOf(column);
    if (!visible)
    {
      if (!_hiddenColumnWidths.containsKey(key) && column < getColumnCount())
        _hiddenColumnWidths.put(key, Integer.valueOf(getColumnWidth(column)));
      setColumnWidth(column, 0);
    }
    else if (_hiddenColumnWidths.containsKey(key))
      setColumnWidth(column, ((Integer)_hiddenColumnWidths.remove(key)).intValue());
  }

  /** The painter of the lines between rows; null draws none. */
  public void setHorizontalSeparatorPainter(Painter painter)
  {
    _table.setShowHorizontalLines(painter != null);
  }

  public void setVerticalSeparatorPainter(Painter painter)
  {
    _table.setShowVerticalLines(painter != null);
  }

  private final Hashtable _hiddenRowHeights = new Hashtable();

  /** Hides a row (height 1) or shows it again. */
  public void setRowVisible(int row, boolean visible)
  {
    if (row < 0 || row >= getRowCount())
      return;
    if (!visible)
      _table.setRowHeight(row, 1);
    else
      _table.setRowHeight(row, _table.getRowHeight());
  }

  public int getDefaultRowHeight()
  {
    return _table.getRowHeight();
  }

  /** Repaints one row. */
  public void paintRow(int row)
  {
    java.awt.Rectangle r = _table.getCellRect(row, 0, true);
    _table.repaint(0, r.y, _table.getWidth(), r.height);
  }

  /**
   * Tells the grid of an event on a cell by its id; the end of an edit (2002) commits the cell
   * being edited.
   */
  public void fireCellEvent(int column, int row, int id)
  {
    if (id == 2002 && _table.isEditing())
      _table.getCellEditor().stopCellEditing();
  }

  /** Scrolls the cells so that the point (xOffset, yOffset) of the canvas is at the top left of the view. */
  public void setCanvasOrigin(int xOffset, int yOffset)
  {
    Rectangle v = visibleRect();
    // the view moves without a new layout of its containers, as the toolkit's canvas does (a
    // container that scrolls in its own layout would otherwise lay out again without end)
    java.awt.Container port = javax.swing.SwingUtilities.getAncestorOfClass(javax.swing.JViewport.class, _table);
    if (port != null)
    {
      javax.swing.JViewport viewport = (javax.swing.JViewport) port;
      java.awt.Point p = javax.swing.SwingUtilities.convertPoint(_table, xOffset, yOffset, viewport.getView());
      java.awt.Dimension view = viewport.getView().getSize(), extent = viewport.getExtentSize();
      viewport.setViewPosition(new java.awt.Point(Math.max(0, Math.min(p.x, view.width - extent.width)),
                                                  Math.max(0, Math.min(p.y, view.height - extent.height))));
      return;
    }
    _table.scrollRectToVisible(new Rectangle(xOffset, yOffset, Math.max(1, v.width), Math.max(1, v.height)));
  }

  /** Gives one row a height of its own. */
  public void setRowHeight(int row, int height)
  {
    if (height > 0 && row >= 0 && row < getRowCount())
      _table.setRowHeight(row, height);
  }

  /** Whether the row is shown; a hidden row keeps a height of one pixel. */
  public boolean isRowVisible(int row)
  {
    return row >= 0 && row < getRowCount() && _table.getRowHeight(row) > 1;
  }
}
