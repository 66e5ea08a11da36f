// Stand-in for oracle.ewt.dTree.DTreeStackingDecoration, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.dTree;

import java.awt.Graphics;
import java.awt.event.MouseEvent;

import oracle.ewt.painter.PaintContext;
import oracle.ewt.util.ImmInsets;

/** Two decorations on top of each other (lines, then buttons). */
public class DTreeStackingDecoration implements DTreeDecoration
{
  private final DTreeDecoration _bottom;
  private final DTreeDecoration _top;

  public DTreeStackingDecoration(DTreeDecoration bottom, DTreeDecoration top)
  {
    _bottom = bottom;
    _top = top;
  }

  public ImmInsets getDecorationInsets(DTree tree)
  {
    ImmInsets a = _bottom.getDecorationInsets(tree), b = _top.getDecorationInsets(tree);
    if (a == null)
      return b;
    if (b == null)
      return a;
    return new ImmInsets(Math.max(a.top, b.top), Math.max(a.left, b.left), Math.max(a.bottom, b.bottom), Math.max(a.right, b.right));
  }

  public void paintDecoration(PaintContext context, Graphics g, DTreeItem item, int x, int height)
  {
    _bottom.paintDecoration(context, g, item, x, height);
    _top.paintDecoration(context, g, item, x, height);
  }

  public void processMouseEvent(MouseEvent event, DTreeItem item)
  {
    _top.processMouseEvent(event, item);
    if (!event.isConsumed())
      _bottom.processMouseEvent(event, item);
  }
}
