package oracle.apps.fnd.hierarchy.style;

import java.awt.Graphics;
import java.awt.event.MouseEvent;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeDecoration;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dTree.DTreeRootItem;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.util.ImmInsets;

/**
 * This class paints the lines connecting the items of an org chart
 * style tree.
 */
public class OrgChartLines implements DTreeDecoration 
{
  /**
   * Draws org chart connectors: a stub above each item, a horizontal bar joining siblings, and a
   * stub below expanded parents.
   */
  public OrgChartLines()
  {
  }

  public ImmInsets getDecorationInsets(DTree tree)
  {
    return new ImmInsets(0, 0, 0, 0);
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
                              int          y)
  {
    if (getHasLines(item))
    {
      // Get the current tree and root
      DTree tree      = item.getTree();
      // Items directly under the root get no upward lines, since the root itself is not shown as a
      // box.
      DTreeRootItem root      = tree.getRoot();
      DTreeItem    parent    = item.getParent();

      // Casts without a check, so this decoration works only in a StyleTree.
      int itemSpace    = ((StyleTree)tree).getInterItemSpace();
      int levelSpace   = ((StyleTree)tree).getInterLevelSpace();
      int width        = item.getSize().width;
      int pheight      = item.getY();
      int swidth       = width;

      // Lines are drawn relative to the item's top, so 0 is the top edge and negative y reaches
      // into the gap above.
      int pItemY       = 0;

      if (item == root || parent == root)
      {
        // We shall do nothing
      }
      else
      {
        // Draw the "parent" line
        if (parent.getItemCount() == 1)
        {
          // An only child is joined straight up from the parent's centre, which may differ from
          // the child's centre.
          int drawX = parent.getX() + parent.getSize().width/2;
          // The stub rises half the level spacing, to where the sibling bar sits.
          g.drawLine(drawX, pItemY, drawX, - levelSpace/2);
        }
        else
        {
          g.drawLine(x + width/2, pItemY, x + width/2, - levelSpace/2);
        }
  
        // How about the sibling lines?
        int nth               = item.getIndex();
        boolean isRightToLeft = (tree.getActualReadingDirection() == 2);
  
        int siblingCount = parent.getItemCount();
  
        // LtoR reading direction
        if (!isRightToLeft)
        {
          // If we are in the middle, we must draw lines on both sides
          if ((nth > 0 && !isRightToLeft) || (nth < siblingCount - 1 && isRightToLeft))
          {
            g.drawLine(item.getSubTreeX(),
                       - levelSpace/2,
                       x + width/2,
                       - levelSpace/2);
          }
         
          // The last one will only draw lines on the left side, and
          // the first one will only draw lines on the right side.
          if ((nth < siblingCount - 1 && !isRightToLeft) || (nth > 0 && isRightToLeft))
          {
            g.drawLine(x + width/2,
                       - levelSpace/2,
                       item.getSubTreeX() + item.getSubTreeWidth(),
                       - levelSpace/2);
          }
        }
        else // RtoL
        {
          // Mirrored: the first in order extends right and the last extends left.
          if (nth > 0)
          {
            g.drawLine(item.getSubTreeX() + item.getSubTreeWidth(),
                       - levelSpace/2,
                       x + width/2,
                       - levelSpace/2);
          }
         
          // The last one will only draw lines on the left side, and
          // the first one will only draw lines on the right side.
          if (nth < siblingCount- 1)
          {
            g.drawLine(x + width/2,
                       - levelSpace/2,
                       item.getSubTreeX(),
                       - levelSpace/2);
          }
        }
      }
      
      if (item != root && 
          item.isExpanded() && item.getItemCount() > 0) 
      {
        // The stub below an expanded parent is half the level spacing long and meets its
        // children's upward stubs.
        g.drawLine(x + swidth/2, y,
                   x + swidth/2, y + levelSpace/2);
      }
    }
  }

  // Protected in case you want some items to have lines and others not.  This
  // is ill-advised but might be necessary on occasion
  protected boolean getHasLines(DTreeItem item)
  {
    return true;
  }
  public static final String RCS_ID = "$Header: OrgChartLines.java 120.0 2005/05/07 09:44:24 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.style");
}
