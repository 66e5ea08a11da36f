// Stand-in for oracle.ewt.dTree.DTreeItem, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.dTree;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;

/**
 * An item of a DTree. Positions are in the tree's canvas coordinates; getItemAt takes
 * coordinates relative to the item's sub-tree origin (getSubTreeX, getSubTreeY).
 */
public interface DTreeItem
{
  public DTree getTree();

  public DTreeItem getParent();

  public int getIndex();

  public int getItemCount();

  public DTreeItem getItem(int index);

  public boolean isExpanded();

  public void setExpanded(boolean expanded);

  public boolean isExpandable();

  public int getX();

  public int getY();

  public Dimension getSize();

  public int getSubTreeX();

  public int getSubTreeY();

  public int getSubTreeWidth();

  public int getSubTreeHeight();

  /** Places the item (and, when expanded, its children) with its top left corner at x, y. */
  public void layout(int x, int y);

  public DTreeItem getItemAt(int x, int y);

  public void paint(Graphics g, boolean selected, boolean focused, int width, int height);

  public Cursor getCursor(Component c, boolean selected, boolean focused);

  /** What drags this item, or null if it cannot be dragged. */
  public DTreeDragSource getDragSource();

  /** What takes drops on this item, or null if nothing can be dropped on it. */
  public DTreeDropTarget getDropTarget();
}
