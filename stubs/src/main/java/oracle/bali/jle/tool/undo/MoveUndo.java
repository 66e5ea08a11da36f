// Stand-in for oracle.bali.jle.tool.undo.MoveUndo, a class of the layout-editor framework oracle.bali.jle (outside code, no Maven artifact).
// Undo of a move or resize: puts the items back to their old bounds, redo to the new ones.
package oracle.bali.jle.tool.undo;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.geom.Rectangle2D;
import oracle.ewt.undo.AbstractUndoableEdit;

public class MoveUndo extends AbstractUndoableEdit
{
  private final LayoutItem[] _items;
  private final Rectangle2D[] _before, _after;

  public MoveUndo(LayoutItem[] items, Rectangle2D[] before, Rectangle2D[] after)
  {
    _items = items; _before = before; _after = after;
  }

  public void undo() { super.undo(); set(_before); }
  public void redo() { super.redo(); set(_after); }
  public String getPresentationName() { return "Move"; }

  private void set(Rectangle2D[] r)
  {
    for (int i = 0; i < _items.length; i++)
      _items[i].setItemBounds(r[i].getX(), r[i].getY(), r[i].getWidth(), r[i].getHeight());
  }

  /** The move of one item by (dx, dy) engine units that has just been made; point is unused here (may be null). */
  public MoveUndo(LayoutItem item, double dx, double dy, Object point)
  {
    this(new LayoutItem[] { item },
         new Rectangle2D[] { new Rectangle2D.Double(item.getItemBounds().getX() - dx, item.getItemBounds().getY() - dy,
                                                    item.getItemSize().getWidth(), item.getItemSize().getHeight()) },
         new Rectangle2D[] { item.getItemBounds() });
  }
}
