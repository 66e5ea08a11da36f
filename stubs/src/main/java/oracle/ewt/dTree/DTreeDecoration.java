// Stand-in for oracle.ewt.dTree.DTreeDecoration, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.dTree;

import java.awt.Graphics;
import java.awt.event.MouseEvent;

import oracle.ewt.painter.PaintContext;
import oracle.ewt.util.ImmInsets;

/** Draws the lines and expand buttons beside items, and takes mouse presses on them. */
public interface DTreeDecoration
{
  public ImmInsets getDecorationInsets(DTree tree);

  /** Paints the decoration of the item's row; g is translated to the row's top, x is the item's x. */
  public void paintDecoration(PaintContext context, Graphics g, DTreeItem item, int x, int height);

  /** A mouse event on the item's row (canvas coordinates); consuming it stops the tree's own handling. */
  public void processMouseEvent(MouseEvent event, DTreeItem item);
}
