// Stand-in for oracle.bali.jle.tool.SelectionTool, a class of the layout-editor framework oracle.bali.jle (outside code, no Maven artifact).
// Selects items with the mouse (shift adds or removes), selects by rubber band on empty space, deletes the
// selection with the Delete key and draws handles round the selected items.
package oracle.bali.jle.tool;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;
import oracle.bali.jle.JLECanvas;
import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.event.JLEEvent;
import oracle.bali.jle.geom.Rectangle2D;
import oracle.bali.jle.item.BaseContainer;
import oracle.bali.jle.tool.undo.DeleteUndo;
import oracle.ewt.undo.UndoableEditEvent;

public class SelectionTool extends BaseTool implements SelectedItemProvider
{
  /** Item property: Boolean.FALSE keeps an item from being selected. */
  public static final Object SELECTABLE_KEY = "SelectionTool.selectable";
  /** Size of a selection handle in pixels. */
  protected static final int HANDLE = 6;

  private final List _selected = new ArrayList();
  private final List _listeners = new ArrayList();
  private final List _activationListeners = new ArrayList();
  private boolean _multiple = true;
  private boolean _deleteAllowed = true;
  private double _bandX, _bandY, _bandX2, _bandY2;
  private boolean _banding;

  public static void setSelectable(LayoutItem item, boolean selectable)
  {
    item.putProperty(SELECTABLE_KEY, selectable ? Boolean.TRUE : Boolean.FALSE);
  }

  public static boolean isSelectable(LayoutItem item)
  {
    return !Boolean.FALSE.equals(item.getProperty(SELECTABLE_KEY));
  }

  public void addSelectionListener(SelectionListener l) { _listeners.add(l); }
  public void removeSelectionListener(SelectionListener l) { _listeners.remove(l); }
  /** BoundsToolListeners also hear of activation (double click) and secondary clicks. */
  protected void addActivationListener(BoundsToolListener l) { _activationListeners.add(l); }

  public void setMultipleSelectAllowed(boolean b) { _multiple = b; }
  public boolean isMultipleSelectAllowed() { return _multiple; }
  public void setDeleteAllowed(boolean b) { _deleteAllowed = b; }
  public boolean isDeleteAllowed() { return _deleteAllowed; }

  public LayoutItem[] getSelectedItems()
  {
    return (LayoutItem[])_selected.toArray(new LayoutItem[_selected.size()]);
  }

  public int getSelectedItemCount() { return _selected.size(); }
  /** Whether the item is selected in the tool that holds it (kept as the item's SELECTED_KEY property). */
  public static boolean isSelected(LayoutItem item) { return item != null && Boolean.TRUE.equals(item.getProperty(SELECTED_KEY)); }
  public static final Object SELECTED_KEY = "SelectionTool.selected";

  public void setSelectedItems(LayoutItem[] items)
  {
    processDeselectAll();
    for (int i = 0; items != null && i < items.length; i++)
      addToSelection(items[i], null);
  }

  /**
   * The item that a click at (x, y) selects: walking up from the deepest item there, the item that sits
   * directly in a layout surface (see BaseContainer.isSurface); null if that item is not selectable.
   */
  protected LayoutItem getSelectableItemAt(double x, double y)
  {
    JLECanvas c = getCanvas();
    LayoutItem hit = c == null ? null : c.getItemAt(x, y);
    while (hit != null)
    {
      LayoutItem p = hit.getItemParent();
      if (p == null)
        return null;
      if (isSurface(p))
        return isSurface(hit) || !isSelectable(hit) ? null : hit;
      hit = p;
    }
    return null;
  }

  static boolean isSurface(LayoutItem item)
  {
    return item instanceof BaseContainer && ((BaseContainer)item).isSurface();
  }

  /** Selects the item alone; true if it was selected. */
  public boolean processSelect(LayoutItem item)
  {
    return processSelect(item, null);
  }

  /** Selects the item (added to the selection when the event has shift down); true if it was selected. */
  public boolean processSelect(LayoutItem item, EventObject e)
  {
    boolean add = _multiple && e instanceof JLEEvent && ((JLEEvent)e).isShiftDown();
    if (!add)
      processDeselectAll();
    return addToSelection(item, e);
  }

  private boolean addToSelection(LayoutItem item, EventObject e)
  {
    if (item == null || _selected.contains(item))
      return false;
    SelectionEvent ev = new SelectionEvent(this, item);
    fire(0, ev);
    if (ev.isCancelled())
      return false;
    _selected.add(item);
    item.putProperty(SELECTED_KEY, Boolean.TRUE);
    fire(1, ev);
    repaintCanvas();
    return true;
  }

  public boolean processDeselect(LayoutItem item)
  {
    return processDeselect(item, null);
  }

  /** Deselects the item on the given event (null when no event caused it); true if it was deselected. */
  public boolean processDeselect(LayoutItem item, EventObject e)
  {
    if (!_selected.contains(item))
      return false;
    SelectionEvent ev = new SelectionEvent(this, item);
    fire(2, ev);
    if (ev.isCancelled())
      return false;
    _selected.remove(item);
    item.putProperty(SELECTED_KEY, null);
    fire(3, ev);
    repaintCanvas();
    return true;
  }

  public void processDeselectAll()
  {
    LayoutItem[] items = getSelectedItems();
    for (int i = 0; i < items.length; i++)
      processDeselect(items[i]);
  }

  /** Removes the selected items from their parents, as one undoable edit; returns those removed. */
  public LayoutItem[] processDelete()
  {
    LayoutItem[] items = getSelectedItems();
    List deleted = new ArrayList();
    List parents = new ArrayList();
    List indexes = new ArrayList();
    for (int i = 0; i < items.length; i++)
    {
      SelectionEvent ev = new SelectionEvent(this, items[i]);
      fire(4, ev);
      if (ev.isCancelled())
        continue;
      processDeselect(items[i]);
      LayoutItem p = items[i].getItemParent();
      if (p == null)
        continue;
      indexes.add(Integer.valueOf(indexOf(p, items[i])));
      parents.add(p);
      p.removeItem(items[i]);
      deleted.add(items[i]);
      fire(5, ev);
    }
    LayoutItem[] result = (LayoutItem[])deleted.toArray(new LayoutItem[deleted.size()]);
    if (result.length > 0 && getCanvas() != null)
    {
      int[] idx = new int[indexes.size()];
      for (int i = 0; i < idx.length; i++)
        idx[i] = ((Integer)indexes.get(i)).intValue();
      getCanvas().processUndoableEditEvent(new UndoableEditEvent(this,
        new DeleteUndo(result, (LayoutItem[])parents.toArray(new LayoutItem[parents.size()]), idx)));
    }
    return result;
  }

  static int indexOf(LayoutItem parent, LayoutItem child)
  {
    for (int i = 0; i < parent.getItemCount(); i++)
      if (parent.getItem(i) == child)
        return i;
    return -1;
  }

  private void fire(int kind, SelectionEvent ev)
  {
    Object[] ls = _listeners.toArray();
    for (int i = 0; i < ls.length; i++)
    {
      SelectionListener l = (SelectionListener)ls[i];
      switch (kind)
      {
        case 0: l.itemSelecting(ev); break;
        case 1: l.itemSelected(ev); break;
        case 2: l.itemDeselecting(ev); break;
        case 3: l.itemDeselected(ev); break;
        case 4: l.itemDeleting(ev); break;
        default: l.itemDeleted(ev); break;
      }
    }
  }

  protected void processMousePressed(JLEEvent e)
  {
    LayoutItem item = getSelectableItemAt(e.getX(), e.getY());
    if (e.isMetaDown())
    {
      if (item != null && !isSelected(item))
        processSelect(item, e);
      ActivationEvent a = new ActivationEvent(this, e);
      Object[] ls = _activationListeners.toArray();
      for (int i = 0; i < ls.length; i++)
        ((BoundsToolListener)ls[i]).secondaryMouseClicked(a);
      return;
    }
    if (item == null)
    {
      if (!e.isShiftDown())
        processDeselectAll();
      _banding = _multiple;
      _bandX = _bandX2 = e.getX();
      _bandY = _bandY2 = e.getY();
      return;
    }
    if (e.isShiftDown() && isSelected(item))
      processDeselect(item);
    else if (!isSelected(item))
      processSelect(item, e);
    if (e.getClickCount() == 2)
    {
      ActivationEvent a = new ActivationEvent(this, e);
      Object[] ls = _activationListeners.toArray();
      for (int i = 0; i < ls.length; i++)
        ((BoundsToolListener)ls[i]).selectionActivated(a);
    }
  }

  protected void processMouseDragged(JLEEvent e)
  {
    if (_banding)
    {
      _bandX2 = e.getX();
      _bandY2 = e.getY();
      repaintCanvas();
    }
  }

  protected void processMouseReleased(JLEEvent e)
  {
    if (!_banding)
      return;
    _banding = false;
    Rectangle2D band = bandRect();
    JLECanvas c = getCanvas();
    if (c != null && band.getWidth() > 0 && band.getHeight() > 0)
      selectInside(c.getContentItem(), band);
    repaintCanvas();
  }

  private Rectangle2D bandRect()
  {
    return new Rectangle2D.Double(Math.min(_bandX, _bandX2), Math.min(_bandY, _bandY2),
                                  Math.abs(_bandX2 - _bandX), Math.abs(_bandY2 - _bandY));
  }

  private void selectInside(LayoutItem container, Rectangle2D band)
  {
    for (int i = 0; i < container.getItemCount(); i++)
    {
      LayoutItem it = container.getItem(i);
      Rectangle2D b = JLECanvas.absoluteBounds(it);
      if (isSurface(container) && !isSurface(it))
      {
        if (band.contains(b) && isSelectable(it))
          addToSelection(it, null);
      }
      else if (b.intersects(band))
        selectInside(it, band);
    }
  }

  protected void processKeyPressed(JLEEvent e)
  {
    int k = e.getKeyCode();
    if ((k == KeyEvent.VK_DELETE || k == KeyEvent.VK_BACK_SPACE) && _deleteAllowed && !_selected.isEmpty())
    {
      processDelete();
      e.consume();
    }
  }

  public void drop()
  {
    _banding = false;
    super.drop();
  }

  public void paintTool(Graphics g)
  {
    JLECanvas c = getCanvas();
    if (c == null)
      return;
    g.setColor(Color.blue);
    for (int i = 0; i < _selected.size(); i++)
    {
      Rectangle r = c.contentToDevice(JLECanvas.absoluteBounds((LayoutItem)_selected.get(i)));
      g.drawRect(r.x, r.y, r.width, r.height);
      int h = HANDLE / 2;
      int[] xs = { r.x, r.x + r.width / 2, r.x + r.width };
      int[] ys = { r.y, r.y + r.height / 2, r.y + r.height };
      for (int a = 0; a < 3; a++)
        for (int b = 0; b < 3; b++)
          if (a != 1 || b != 1)
            g.fillRect(xs[a] - h, ys[b] - h, HANDLE, HANDLE);
    }
    if (_banding)
    {
      Rectangle r = c.contentToDevice(bandRect());
      g.setColor(Color.darkGray);
      g.drawRect(r.x, r.y, r.width, r.height);
    }
  }
}
