package oracle.apps.fnd.hierarchy.style;

import java.awt.Graphics;
import java.awt.event.MouseEvent;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeDecoration;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.util.ImmInsets;

/**
 * This class paints lines on the side of a Tree which shows the hierarchy
 * just like a Windows Explorer/UNIX File Manager hierarchy.
 */
public class InterleavedLines implements DTreeDecoration
{
  /**
   * Draws explorer-style connector lines in the indent space; it has no clickable parts.
   */
  public InterleavedLines()
  {
  }

  public ImmInsets getDecorationInsets(DTree tree)
  {
    return new ImmInsets(0, 0, 0, tree.getIndentWidth());
  }

  public void processMouseEvent(MouseEvent event, 
                                DTreeItem  item)
  {
    // No need to do anything.  There is no button to click on.
  }

  public void paintDecoration(PaintContext ctx, 
                              Graphics     g, 
                              DTreeItem    item, 
                              int          x, 
                              int          height)
  {
    if (getHasLines(item))
    {
      // Top-level items get no lines.
      DTreeItem parent = item.getParent();
  
      // Nothing to draw without a parent.
      if (parent == null)
        return;
  
      DTree root       = item.getTree();
      final int indent = root.getIndentWidth();
  
      // x1 is the vertical connector column, one indent to the left of the item.
      int x1           = x - indent;
      DTreeItem sibling = null;              // Next sibling; maybe null
      int itemCt       = parent.getItemCount();
      int itemNum      = item.getIndex();
      boolean isRtL    = 
        (root.getActualReadingDirection() == 2);
  
      // Is the item the last in its sibling set?
      if (itemNum < itemCt - 1)
        sibling = parent.getItem(itemNum + 1);
  
      if (isRtL)
      {
        // For right-to-left the item edge is mirrored and the connector moves one indent to the
        // right.
        x = root.getCanvasSize().width - x;
        x1 = x + indent;
      }
  
      // Don't draw the connecting lines for items whose parent we can't
      // see.
      if (parent != root.getRoot())
      {
        // Draw the "item" line
        g.drawLine(x1, height/2, x, height/2);
  
        // Draw the "parent" line
        if (item.getIndex() != 0)
          // Parent is in a sibling above.
          g.drawLine(x1, height/2, x1, 0);
        else
          // There is only the ParentLine if the item is the first item on the
          // line and the parent is expanded.  If we have a parent line, it ends
          // half-way down the parent so we only have a half a line.
          g.drawLine(x1, height/2, x1, parent.getSize().height/2);
      }
  
      // If there is a sibling, paint the sibling line
      if (sibling != null)
      {
        int x2 = x1;
  
        // Limit the length of the sibling line to 32000 pixels.
        int y0 = height / 2;
        // The sibling line runs from this item's middle down to the next sibling's top, which
        // spans any expanded descendants in between.
        int y3 = sibling.getY() - item.getY();
  
        // Clamped, e.g. a 40000 pixel gap draws only 32000, presumably to stay within drawing
        // coordinate limits.
        if ((y3 - y0) > 32000)
         y3 = y0 + 32000;
  
        g.drawLine(x1, y0, x2, y3);
      }
  
      // Links an expanded item sideways to the column where its children begin.
      if (item.isExpanded() && item.getItemCount() > 0) 
      {
        // Use X plus width here to paint the horizontal line from the
        // end of the item to the beginning of the first child.  Thus
        // we center on the height.
        DTreeItem childItem = item.getItem(0);
        int startX;
        int endX;
        if (!isRtL)
        {
          startX = x + item.getSize().width + indent/2;
          // Stops one indent short of the first child, where that child's own item line starts.
          endX   = childItem.getX() - indent;
        }
        else
        {
          startX = x - item.getSize().width - indent/2;
          endX   = childItem.getX() + childItem.getSize().width + indent;
        }

        g.drawLine(startX, height/2, endX, height/2);
      }
    }
  }

  // Protected in case you want some items to have lines and others not.
  protected boolean getHasLines(DTreeItem item)
  {
    return true;
  }
  public static final String RCS_ID = "$Header: InterleavedLines.java 120.0 2005/05/07 09:44:22 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.style");
}
