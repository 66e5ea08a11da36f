// Stand-in for oracle.ewt.dTree.DTreeButtonDecoration, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.dTree;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseEvent;

import oracle.ewt.painter.PaintContext;
import oracle.ewt.util.ImmInsets;

/** A small box with + or - half an indent left of each expandable item; pressing it toggles the item. */
public class DTreeButtonDecoration implements DTreeDecoration
{
  private static final int _SIZE = 8;

  public ImmInsets getDecorationInsets(DTree tree)
  {
    return new ImmInsets(0, tree.getIndentWidth(), 0, 0);
  }

  public void paintDecoration(PaintContext context, Graphics g, DTreeItem item, int x, int height)
  {
    if (!item.isExpandable())
      return;
    int indent = item.getTree().getIndentWidth();
    int bx = x - indent / 2 - _SIZE / 2, by = height / 2 - _SIZE / 2;
    g.setColor(Color.white);
    g.fillRect(bx, by, _SIZE, _SIZE);
    g.setColor(Color.gray);
    g.drawRect(bx, by, _SIZE, _SIZE);
    g.setColor(Color.black);
    g.drawLine(bx + 2, by + _SIZE / 2, bx + _SIZE - 2, by + _SIZE / 2);
    if (!item.isExpanded())
      g.drawLine(bx + _SIZE / 2, by + 2, bx + _SIZE / 2, by + _SIZE - 2);
  }

  public void processMouseEvent(MouseEvent event, DTreeItem item)
  {
    if (event.getID() != MouseEvent.MOUSE_PRESSED || !item.isExpandable())
      return;
    int indent = item.getTree().getIndentWidth();
    int x = item.getX();
    if (event.getX() >= x - indent && event.getX() < x)
    {
      item.setExpanded(!item.isExpanded());
      event.consume();
    }
  }
}
