// Stand-in for oracle.bali.jle.tool.BoundsToolEvent, a class of the layout-editor framework oracle.bali.jle (outside code, no Maven artifact).
// A move or resize of the selected items, with the offset so far in engine units.
package oracle.bali.jle.tool;

import java.util.EventObject;
import oracle.bali.jle.LayoutItem;

public class BoundsToolEvent extends EventObject
{
  private final LayoutItem[] _items;
  private final double _dx, _dy;

  public BoundsToolEvent(BoundsTool source, LayoutItem[] items, double dx, double dy)
  {
    super(source);
    _items = items;
    _dx = dx; _dy = dy;
  }

  public LayoutItem[] getItems() { return _items; }
  public double getDeltaX() { return _dx; }
  public double getDeltaY() { return _dy; }

  /** The item the event is about: the first one when several move together. */
  public LayoutItem getItem() { return _items == null || _items.length == 0 ? null : _items[0]; }
}
