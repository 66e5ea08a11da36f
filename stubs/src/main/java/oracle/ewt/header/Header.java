// Stand-in for oracle.ewt.header.Header, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.header;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Hashtable;

import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.graphics.Appearance;
import oracle.ewt.grid.Grid;
import oracle.ewt.EwtComponent;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.CellPaintContext;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.painter.TruncatingTextPainter;
import oracle.ewt.popup.ToolTipClient;
import oracle.ewt.popup.ToolTipSite;
import oracle.ewt.table.TableAccessibleHeader;

/**
 * The labels along a table: either the Swing table header it is given, or a row (horizontal) or
 * column of items from a OneDDataSource that it paints itself with painters. Item sizes follow the
 * grid it is linked to (column widths or row heights). Mouse input on an item goes to the item
 * input handler.
 */
public class Header extends EwtComponent
{
  private final Component _header;
  private Appearance _appearance = new Appearance();
  private NullItemSelection _selection;

  private OneDDataSource _dataSource;
  private final boolean _horizontal;
  private Grid _grid;
  private Painter _defaultPainter = new TruncatingTextPainter();
  private final Hashtable _painters = new Hashtable();
  private final Hashtable _itemAppearances = new Hashtable();
  private final Hashtable _sizes = new Hashtable();
  private int _defaultItemSize = 75;
  private boolean _canMoveItems = true;
  private int _focusItem = -1;
  private HeaderItemInputHandler _itemInputHandler;
  private ToolTipClient _toolTipClient;
  private TableAccessibleHeader _accessibleHeader;
  private int _entered = -1;

  public Header(Component header)
  {
    super(new BorderLayout());
    _header = header;
    _dataSource = null;
    _horizontal = true;
    add(header, BorderLayout.CENTER);
  }

  public Header(OneDDataSource dataSource, boolean horizontal)
  {
    _header = null;
    _dataSource = dataSource;
    _horizontal = horizontal;
    if (!horizontal)
      _defaultItemSize = 20;
    ItemMouse m = new ItemMouse();
    addMouseListener(m);
    addMouseMotionListener(m);
  }

  public Appearance getAppearance()
  {
    return (Appearance)_appearance.clone();
  }

  public void setAppearance(Appearance appearance)
  {
    _appearance = (Appearance)appearance.clone();
    Component target = (_header != null) ? _header : this;
    if (appearance.getFont() != null)
      target.setFont(appearance.getFont());
    if (appearance.getForeground() != null)
      target.setForeground(appearance.getForeground());
    if (appearance.getBackground() != null)
      target.setBackground(appearance.getBackground());
    invalidate();
  }

  public void setHeaderSelection(NullItemSelection selection)
  {
    _selection = selection;
  }

  public NullItemSelection getHeaderSelection()
  {
    return _selection;
  }

  /** Links the item sizes to the columns (horizontal) or rows of a grid. */
  public void setGrid(Grid grid)
  {
    _grid = grid;
  }

  public OneDDataSource getDataSource()
  {
    return _dataSource;
  }

  public boolean isHorizontal()
  {
    return _horizontal;
  }

  public int getItemCount()
  {
    return (_dataSource == null) ? 0 : _dataSource.getItemCount();
  }

  public void setDefaultPainter(Painter painter)
  {
    _defaultPainter = painter;
    repaint();
  }

  public Painter getDefaultPainter()
  {
    return _defaultPainter;
  }

  public void setPainter(int item, Painter painter)
  {
    if (painter == null)
      _painters.remove(Integer.valueOf(item));
    else
      _painters.put(Integer.valueOf(item), painter);
    repaint();
  }

  public Painter getPainter(int item)
  {
    Painter p = (Painter)_painters.get(Integer.valueOf(item));
    return (p == null) ? _defaultPainter : p;
  }

  public void setItemAppearance(int item, Appearance appearance)
  {
    if (appearance == null)
      _itemAppearances.remove(Integer.valueOf(item));
    else
      _itemAppearances.put(Integer.valueOf(item), appearance);
    paintItem(item);
  }

  public Appearance getItemAppearance(int item)
  {
    Appearance a = (Appearance)_itemAppearances.get(Integer.valueOf(item));
    return (a == null) ? _appearance : a;
  }

  public void setDefaultItemSize(int size)
  {
    _defaultItemSize = size;
    invalidate();
  }

  public void setItemSize(int item, int size)
  {
    if (_grid != null && _horizontal)
      _grid.setColumnWidth(item, size);
    else
      _sizes.put(Integer.valueOf(item), Integer.valueOf(size));
    invalidate();
    repaint();
    fireItemResized(item);
  }

  public int getItemSize(int item)
  {
    if (_grid != null)
    {
      if (_horizontal)
        return (item < _grid.getColumnCount()) ? _grid.getColumnWidth(item) : 0;
      return _grid.getRowHeight(item);
    }
    Integer s = (Integer)_sizes.get(Integer.valueOf(item));
    return (s == null) ? _defaultItemSize : s.intValue();
  }

  public int getItemPosition(int item)
  {
    int pos = 0;
    for (int i = 0; i < item; i++)
      pos += getItemSize(i);
    return pos;
  }

  /** The item under a point, or -1. */
  public int getItemAt(int x, int y)
  {
    int along = _horizontal ? x : y;
    int pos = 0;
    for (int i = 0; i < getItemCount(); i++)
    {
      int size = getItemSize(i);
      if (along >= pos && along < pos + size)
        return i;
      pos += size;
    }
    return -1;
  }

  public int getNextVisibleItem(int item)
  {
    for (int i = item + 1; i < getItemCount(); i++)
      if (getItemSize(i) > 0)
        return i;
    return -1;
  }

  public int getPreviousVisibleItem(int item)
  {
    for (int i = Math.min(item, getItemCount()) - 1; i >= 0; i--)
      if (getItemSize(i) > 0)
        return i;
    return -1;
  }

  public boolean isItemOnScreen(int item)
  {
    if (item < 0 || item >= getItemCount())
      return false;
    Rectangle r = getVisibleRect();
    int pos = getItemPosition(item), size = getItemSize(item);
    return _horizontal ? (pos + size > r.x && pos < r.x + r.width) : (pos + size > r.y && pos < r.y + r.height);
  }

  /** The part of the header its ancestors leave showing, in its own coordinates. */
  public Rectangle getVisibleRect()
  {
    Rectangle r = new Rectangle(0, 0, getWidth(), getHeight());
    int x = 0, y = 0;
    for (Component c = this; c.getParent() != null; c = c.getParent())
    {
      x += c.getX();
      y += c.getY();
      Component p = c.getParent();
      r = r.intersection(new Rectangle(-x, -y, p.getWidth(), p.getHeight()));
    }
    return r;
  }

  public void setCanMoveItems(boolean can)
  {
    _canMoveItems = can;
  }

  public boolean getCanMoveItems()
  {
    return _canMoveItems;
  }

  public void setFocusItem(int item)
  {
    if (item == _focusItem)
      return;
    HeaderEvent changing = new CancelableHeaderEvent(this, item);
    for (int k = 0; k < _focusListeners.size(); k++)
      ((HeaderFocusListener)_focusListeners.elementAt(k)).focusItemChanging(changing);
    if (((CancelableHeaderEvent)changing).isCanceled())
      return;
    int old = _focusItem;
    _focusItem = item;
    paintItem(old);
    paintItem(item);
    for (int k = 0; k < _focusListeners.size(); k++)
      ((HeaderFocusListener)_focusListeners.elementAt(k)).focusItemChanged(new HeaderEvent(this, item));
  }

  public int getFocusItem()
  {
    return _focusItem;
  }

  public void setItemInputHandler(HeaderItemInputHandler handler)
  {
    _itemInputHandler = handler;
  }

  public HeaderItemInputHandler getItemInputHandler()
  {
    return _itemInputHandler;
  }

  public void setToolTipValue(ToolTipClient client)
  {
    _toolTipClient = client;
  }

  public ToolTipClient getToolTipClient()
  {
    return _toolTipClient;
  }

  public void setAccessibleHeader(TableAccessibleHeader accessibleHeader)
  {
    _accessibleHeader = accessibleHeader;
  }

  public TableAccessibleHeader getAccessibleHeader()
  {
    return _accessibleHeader;
  }

  public PaintContext getItemPaintContext(int item)
  {
    Object data = (_dataSource == null || item < 0 || item >= getItemCount()) ? null : _dataSource.getData(item);
    int state = 0;
    if (item == _focusItem && hasGlobalFocus())
      state |= PaintContext.STATE_FOCUSED;
    if (_selection instanceof MultipleItemSelection && ((MultipleItemSelection)_selection).isItemSelected(item))
      state |= PaintContext.STATE_SELECTED;
    return new CellPaintContext(getPaintContext(), data, state, getItemAppearance(item));
  }

  public void paintItem(int item)
  {
    if (item < 0 || item >= getItemCount())
      return;
    int pos = getItemPosition(item), size = getItemSize(item);
    if (_horizontal)
      repaint(pos, 0, size, getHeight());
    else
      repaint(0, pos, getWidth(), size);
  }

  public Dimension getPreferredSize()
  {
    if (_header != null)
      return super.getPreferredSize();
    int along = getItemPosition(getItemCount()), across = 0;
    for (int i = 0; i < getItemCount(); i++)
    {
      Dimension d = getPainter(i).getPreferredSize(getItemPaintContext(i));
      across = Math.max(across, _horizontal ? d.height + 4 : d.width + 4);
    }
    across = Math.max(across, _horizontal ? 18 : 16);
    return _horizontal ? new Dimension(along, across) : new Dimension(across, along);
  }

  public void paint(Graphics g)
  {
    super.paint(g);
    if (_header != null)
      return;
    Rectangle clip = g.getClipBounds();
    int pos = 0;
    for (int i = 0; i < getItemCount(); i++)
    {
      int size = getItemSize(i);
      Rectangle r = _horizontal ? new Rectangle(pos, 0, size, getHeight()) : new Rectangle(0, pos, getWidth(), size);
      pos += size;
      if (size <= 0 || (clip != null && !clip.intersects(r)))
        continue;
      PaintContext pc = getItemPaintContext(i);
      g.setColor(pc.getPaintBackground());
      g.fillRect(r.x, r.y, r.width, r.height);
      g.setColor(java.awt.Color.gray);
      g.drawRect(r.x, r.y, r.width - 1, r.height - 1);
      if (_drawRaised)
      {
        g.setColor(java.awt.Color.white);
        g.drawLine(r.x + 1, r.y + 1, r.x + r.width - 2, r.y + 1);
        g.drawLine(r.x + 1, r.y + 1, r.x + 1, r.y + r.height - 2);
      }
      Graphics ig = g.create(r.x + 2, r.y + 1, Math.max(0, r.width - 4), Math.max(0, r.height - 2));
      getPainter(i).paint(pc, ig, 0, 0, Math.max(0, r.width - 4), Math.max(0, r.height - 2));
      ig.dispose();
    }
  }

  public String getToolTipText(MouseEvent e)
  {
    if (_toolTipClient == null)
      return null;
    ToolTipSite site = _toolTipClient.getToolTipSite(this, e.getX(), e.getY());
    return (site == null || site.getValue() == null) ? null : site.getValue().toString();
  }

  /** Hands mouse input on an item to the item input handler. */
  private class ItemMouse implements MouseListener, MouseMotionListener
  {
    private int item(MouseEvent e)
    {
      return getItemAt(e.getX(), e.getY());
    }

    public void mouseClicked(MouseEvent e)
    {
      int i = item(e);
      if (i >= 0)
        for (int k = 0; k < _selectListeners.size(); k++)
          ((HeaderSelectListener)_selectListeners.elementAt(k)).itemSelected(new HeaderEvent(Header.this, i));
      if (_itemInputHandler != null)
        _itemInputHandler.mouseClicked(e, Header.this, i);
    }

    public void mousePressed(MouseEvent e)
    {
      int i = item(e);
      if (i >= 0)
        setFocusItem(i);
      if (_itemInputHandler != null)
        _itemInputHandler.mousePressed(e, Header.this, i);
    }

    public void mouseReleased(MouseEvent e)
    {
      if (_itemInputHandler != null)
        _itemInputHandler.mouseReleased(e, Header.this, item(e));
    }

    public void mouseEntered(MouseEvent e)
    {
      _entered = item(e);
      if (_itemInputHandler != null)
        _itemInputHandler.mouseEntered(e, Header.this, _entered);
    }

    public void mouseExited(MouseEvent e)
    {
      if (_itemInputHandler != null)
        _itemInputHandler.mouseExited(e, Header.this, _entered);
      _entered = -1;
    }

    public void mouseDragged(MouseEvent e)
    {
      if (_itemInputHandler != null)
        _itemInputHandler.mouseDragged(e, Header.this, item(e));
    }

    public void mouseMoved(MouseEvent e)
    {
      if (_itemInputHandler != null)
        _itemInputHandler.mouseMoved(e, Header.this, item(e));
    }
  }

  private final java.util.Vector _resizeListeners = new java.util.Vector();

  public void addResizeListener(HeaderResizeListener l)
  {
    _resizeListeners.addElement(l);
  }

  public void removeResizeListener(HeaderResizeListener l)
  {
    _resizeListeners.removeElement(l);
  }

  /** Tells the resize listeners that an item got a new size. */
  protected void fireItemResized(int item)
  {
    HeaderEvent e = new HeaderEvent(this, item);
    for (int i = 0; i < _resizeListeners.size(); i++)
    {
      ((HeaderResizeListener)_resizeListeners.elementAt(i)).itemResizing(e);
      ((HeaderResizeListener)_resizeListeners.elementAt(i)).itemResized(e);
    }
  }

  private final java.util.Vector _selectListeners = new java.util.Vector();
  private boolean _canResizeItems = true;

  public void addSelectListener(HeaderSelectListener l)
  {
    _selectListeners.addElement(l);
  }

  public void removeSelectListener(HeaderSelectListener l)
  {
    _selectListeners.removeElement(l);
  }

  public void setCanResizeItems(boolean can)
  {
    _canResizeItems = can;
  }

  public boolean getCanResizeItems()
  {
    return _canResizeItems;
  }

  /** Shows the items of another data source. */
  public void setDataSource(OneDDataSource dataSource)
  {
    _dataSource = dataSource;
    invalidate();
    repaint();
  }

  private final java.util.Vector _focusListeners = new java.util.Vector();

  public void addFocusListener(HeaderFocusListener l)
  {
    _focusListeners.addElement(l);
  }

  public void removeFocusListener(HeaderFocusListener l)
  {
    _focusListeners.removeElement(l);
  }

  /** The event of a focus change about to happen; a listener may cancel the change. */
  private static class CancelableHeaderEvent extends HeaderEvent implements oracle.ewt.event.Cancelable
  {
    private boolean _canceled;

    CancelableHeaderEvent(Header source, int item)
    {
      super(source, item);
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

  private boolean _drawRaised = true;
  private boolean _scrollByItem = true;
  private boolean _firstEdge;
  private boolean _lastEdge;

  /** Whether the items are drawn as raised buttons (else flat cells). */
  public void setDrawRaised(boolean raised)
  {
    _drawRaised = raised;
    repaint();
  }

  public boolean isDrawRaised()
  {
    return _drawRaised;
  }

  /** Whether scrolling moves by whole items. */
  public void setScrollByItem(boolean byItem)
  {
    _scrollByItem = byItem;
  }

  public boolean isScrollByItem()
  {
    return _scrollByItem;
  }

  /** Whether the header's first (last) item sits at the edge of what holds it, so it draws that edge. */
  public void setFirstEdge(boolean edge)
  {
    _firstEdge = edge;
    repaint();
  }

  public void setLastEdge(boolean edge)
  {
    _lastEdge = edge;
    repaint();
  }

  /** The first item that shows, or 0 when none does. */
  public int getFirstItemOnScreen()
  {
    for (int i = 0; i < getItemCount(); i++)
      if (isItemOnScreen(i))
        return i;
    return 0;
  }

  /** How many items show, from the first one on screen. */
  public int getOnScreenItemCount()
  {
    int count = 0;
    for (int i = getFirstItemOnScreen(); i < getItemCount() && isItemOnScreen(i); i++)
      count++;
    return count;
  }
}
