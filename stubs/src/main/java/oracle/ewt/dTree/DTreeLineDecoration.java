// Stand-in for oracle.ewt.dTree.DTreeLineDecoration, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.dTree;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseEvent;

import oracle.ewt.painter.PaintContext;
import oracle.ewt.util.ImmInsets;

/** Dotted lines joining each item to its parent and siblings, half an indent left of the item. */
public class DTreeLineDecoration implements DTreeDecoration
{
  public ImmInsets getDecorationInsets(DTree tree)
  {
    return new ImmInsets(0, tree.getIndentWidth(), 0, 0);
  }

  public void paintDecoration(PaintContext context, Graphics g, DTreeItem item, int x, int height)
  {
    DTreeItem parent = item.getParent();
    if (parent == null)
      return;
    DTree tree = item.getTree();
    int indent = tree.getIndentWidth();
    int lx = x - indent / 2, mid = height / 2;
    g.setColor(Color.gray);
    for (int i = lx + 1; i < x - 1; i += 2)
      g.drawLine(i, mid, i, mid);
    boolean last = item.getIndex() == parent.getItemCount() - 1;
    _vertical(g, lx, 0, last ? mid : height);
    // lines of ancestors that have later siblings pass through this row
    DTreeItem child = parent;
    DTreeItem root = tree.getRoot();
    while (child != null && child != root)
    {
      DTreeItem p = child.getParent();
      if (p == null)
        break;
      if (child.getIndex() < p.getItemCount() - 1)
        _vertical(g, child.getX() - indent / 2, 0, height);
      child = p;
    }
  }

  private static void _vertical(Graphics g, int x, int y1, int y2)
  {
    for (int j = y1; j < y2; j += 2)
      g.drawLine(x, j, x, j);
  }

  public void processMouseEvent(MouseEvent event, DTreeItem item)
  {
  }
}
