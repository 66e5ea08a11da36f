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
      if (_mode == MOVE)
      {
        double x = s.getX() + dx, y = s.getY() + dy;
        if (snap != null) { x = snap.snapX(x); y = snap.snapY(y); }
        it.setItemLocation(x, y);
      }
      else
      {
        double w = s.getWidth() + dx, h = s.getHeight() + dy;
        if (snap != null) { w = snap.snapX(s.getX() + w) - s.getX(); h = snap.snapY(s.getY() + h) - s.getY(); }
        it.setItemSize(Math.max(w, 0), Math.max(h, 0));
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
}
