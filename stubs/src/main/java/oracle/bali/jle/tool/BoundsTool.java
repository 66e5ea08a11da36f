// Stand-in for oracle.bali.jle.tool.BoundsTool, a class of the layout-editor framework oracle.bali.jle (outside code, no Maven artifact).
// A selection tool that also moves the selected items (drag) and resizes them (drag the bottom-right handle),
// snapped to their container's grid, as undoable edits.
package oracle.bali.jle.tool;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;
import oracle.bali.jle.JLECanvas;
import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.event.JLEEvent;
import oracle.bali.jle.geom.Rectangle2D;
import oracle.bali.jle.item.BaseContainer;
import oracle.bali.jle.tool.undo.MoveUndo;
import oracle.ewt.undo.UndoableEditEvent;

public class BoundsTool extends SelectionTool
{
  private static final int NONE = 0, MOVE = 1, RESIZE = 2;
  private final List _listeners = new ArrayList();
  private int _mode = NONE;
  private boolean _changed;
  private double _pressX, _pressY;
  private LayoutItem[] _items;
  private Rectangle2D[] _start;

  public void addBoundsToolListener(BoundsToolListener l)
  {
    _listeners.add(l);
    addActivationListener(l);
  }

  public void removeBoundsToolListener(BoundsToolListener l) { _listeners.remove(l); }

  protected void processMousePressed(JLEEvent e)
  {
    _mode = NONE;
    if (!e.isMetaDown() && getSelectedItemCount() > 0 && onResizeHandle(e))
      _mode = RESIZE;
    else
    {
      super.processMousePressed(e);
      LayoutItem item = getSelectableItemAt(e.getX(), e.getY());
      if (!e.isMetaDown() && item != null && isSelected(item))
        _mode = MOVE;
    }
    if (_mode != NONE)
    {
      _pressX = e.getX();
      _pressY = e.getY();
      _items = getSelectedItems();
      _start = new Rectangle2D[_items.length];
      for (int i = 0; i < _items.length; i++)
        _start[i] = _items[i].getItemBounds();
      _changed = false;
    }
  }

  private boolean onResizeHandle(JLEEvent e)
  {
    JLECanvas c = getCanvas();
    LayoutItem[] sel = getSelectedItems();
    for (int i = 0; i < sel.length; i++)
    {
      Rectangle r = c.contentToDevice(JLECanvas.absoluteBounds(sel[i]));
      Rectangle p = c.contentToDevice(new Rectangle2D.Double(e.getX(), e.getY(), 0, 0));
      if (Math.abs(p.x - (r.x + r.width)) <= HANDLE && Math.abs(p.y - (r.y + r.height)) <= HANDLE)
        return true;
    }
    return false;
  }

  protected void processMouseDragged(JLEEvent e)
  {
    if (_mode == NONE)
    {
      super.processMouseDragged(e);
      return;
    }
    double dx = e.getX() - _pressX, dy = e.getY() - _pressY;
    if (!_changed)
    {
      _changed = true;
      fire(_mode == MOVE ? 0 : 3, dx, dy);
    }
    apply(dx, dy);
    fire(_mode == MOVE ? 1 : 4, dx, dy);
  }

  private void apply(double dx, double dy)
  {
    for (int i = 0; i < _items.length; i++)
    {
      LayoutItem it = _items[i];
      LayoutItem p = it.getItemParent();
      BaseContainer snap = p instanceof BaseContainer ? (BaseContainer)p : null;
      Rectangle2D s = _start[i];
      if (_mode == MOVE && isMovable(it))
      {
        double x = s.getX() + dx, y = s.getY() + dy;
        if (snap != null) { x = snap.snapX(x); y = snap.snapY(y); }
        it.setItemLocation(x, y);
      }
      else if (isResizable(it))
      {
        double w = s.getWidth() + dx, h = s.getHeight() + dy;
        if (snap != null) { w = snap.snapX(s.getX() + w) - s.getX(); h = snap.snapY(s.getY() + h) - s.getY(); }
        Rectangle2D now = it.getItemBounds();
        processResize(it, Math.max(w, _minW) - now.getWidth(), Math.max(h, _minH) - now.getHeight(),
                      new ControlPoint(ControlPoint.BOTTOM_RIGHT));
      }
    }
    repaintCanvas();
  }

  protected void processMouseReleased(JLEEvent e)
  {
    int mode = _mode;
    _mode = NONE;
    if (mode == NONE)
    {
      super.processMouseReleased(e);
      return;
    }
    if (!_changed)
      return;
    double dx = e.getX() - _pressX, dy = e.getY() - _pressY;
    _mode = mode;
    apply(dx, dy);
    _mode = NONE;
    Rectangle2D[] end = new Rectangle2D[_items.length];
    for (int i = 0; i < _items.length; i++)
      end[i] = _items[i].getItemBounds();
    if (getCanvas() != null)
      getCanvas().processUndoableEditEvent(new UndoableEditEvent(this, new MoveUndo(_items, _start, end)));
    fire(mode == MOVE ? 2 : 5, dx, dy);
  }

  private void fire(int kind, double dx, double dy)
  {
    BoundsToolEvent ev = new BoundsToolEvent(this, _items, dx, dy);
    Object[] ls = _listeners.toArray();
    for (int i = 0; i < ls.length; i++)
    {
      BoundsToolListener l = (BoundsToolListener)ls[i];
      switch (kind)
      {
        case 0: l.itemMoving(ev); break;
        case 1: l.itemMovePositioning(ev); break;
        case 2: l.itemMoved(ev); break;
        case 3: l.itemResizing(ev); break;
        case 4: l.itemResizePositioning(ev); break;
        default: l.itemResized(ev); break;
      }
    }
  }

  /** Item properties: Boolean.FALSE keeps an item from being moved or resized by the tool. */
  public static final Object MOVABLE_KEY = "BoundsTool.movable";
  public static final Object RESIZABLE_KEY = "BoundsTool.resizable";
  private int _boundsMode = 3;
  private double _minW, _minH;

  public static void setMovable(LayoutItem item, boolean movable)
  {
    item.putProperty(MOVABLE_KEY, movable ? Boolean.TRUE : Boolean.FALSE);
  }

  public static boolean isMovable(LayoutItem item) { return !Boolean.FALSE.equals(item.getProperty(MOVABLE_KEY)); }

  public static void setResizable(LayoutItem item, boolean resizable)
  {
    item.putProperty(RESIZABLE_KEY, resizable ? Boolean.TRUE : Boolean.FALSE);
  }

  public static boolean isResizable(LayoutItem item) { return !Boolean.FALSE.equals(item.getProperty(RESIZABLE_KEY)); }

  /** Bit flags of what the tool does; kept for callers that read it back. */
  public void setMode(int mode) { _boundsMode = mode; }
  public int getMode() { return _boundsMode; }

  /** The smallest width and height a resize leaves, in engine units. */
  public void setMinimumResize(double width, double height) { _minW = width; _minH = height; }

  /** Grows the item by (dw, dh) from the handle it was dragged at; subclasses may change or refuse it. */
  public boolean processResize(LayoutItem item, double dw, double dh, ControlPoint point)
  {
    if (!isResizable(item))
      return false;
    Rectangle2D b = item.getItemBounds();
    item.setItemSize(Math.max(b.getWidth() + dw, 0), Math.max(b.getHeight() + dh, 0));
    return true;
  }

  /** Forgets the handles drawn for the item. */
  public void clearControlPointSet(LayoutItem item) { repaintCanvas(); }

  /** Repaints the item with its handles, offset by (dx, dy). */
  public void repaintWithControl(LayoutItem item, double dx, double dy) { repaintCanvas(); }
}
