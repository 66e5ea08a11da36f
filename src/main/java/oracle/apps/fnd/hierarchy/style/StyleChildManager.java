package oracle.apps.fnd.hierarchy.style;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeDeferringParent;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dTree.DTreeRootItem;
import oracle.ewt.dTree.DTreeSparseChildManager;

/**
 * This SparseChildManager computes the layout correctly.  If you
 * don't use this ChildManager, you'll get sophisticated default
 * behavior but incorrectly-drawn lines because the lines can't
 * tell where the other items are.
 */
public class StyleChildManager extends DTreeSparseChildManager
{
  /**
   * Child manager that adds the interleaved layout (style 1) and defers to the sparse manager for
   * every other style.
   */
  public StyleChildManager(DTreeDeferringParent parent)
  {
    super(parent);
  }

  /**
   * This method computes the correct location of a child.
   * Given an item index, this method returns the x coordinate of
   * the child relative to the parent's left side. The left side of the
   * leftmost child is not guaranteed to be 0 for all managers.  This
   * can be used to figure out how far in to indent a child for some
   * presentation styles.
   */
  public int getChildX(int index)
  {
    // set up the local variables that are used later
    DTreeItem  parent = getParent();
    int        x      = 0;
    DTree tree   = parent.getTree();
    // Style 0 is returned when the tree is not a StyleTree, so plain trees keep the default
    // layout.
    final int style = _getPresentationStyle();

    // decide which return value is needed for the current
    // presentation style
    switch (style)
    {
      case 1 :
        // In the interleaved style the x value is located to the right of the
        // intersection with the parent
        x = _getInterleavedX(tree, parent, index);
        break;

      default :
        x = super.getChildX(index);
    }
    return x;
  }

  public int getChildrenXOffset(int index)
  {
    final int style = _getPresentationStyle();

    // decide which return value is needed for the current
    // presentation style
    switch (style)
    {
      case 1 :
        // In the interleaved style the x value is located to the right of the
        // intersection with the parent
         DTreeItem  parent = getParent();
         int        pX     = parent.getX();
         int        pWidth = parent.getSize().width;
         DTree tree   = parent.getTree();
         if (tree.getActualReadingDirection() == 2)
           pX      = ((StyleTree) tree).swapX(pX, pWidth);
        // Index -1 takes the unmirrored column start; subtracting the parent's unmirrored x gives
        // an offset relative to the parent.
        return (_getInterleavedX(tree, parent, -1) - pX);

      default :
        return super.getChildrenXOffset(index);
    }
  }

  /**
   * This method computes the correct Y location of a child. Given
   * an item index, this method returns the y coordinate of the
   * child relative to the parent.
   * The top of the parent's first child is not guaranteed to be
   * 0, so this method must be used to get the correct y coordinate.
   */
  public int getChildrenYOffset(int index)
  {
    final int style = _getPresentationStyle();

   // decide which return value is needed for the current
    // presentation style
    switch (style)
    {
      case 1 :
        // In the interleaved style the items are all center justified at
        // the same y coordinate.
        return 0;
       
      default :
        // Otherwise the index is returned as is, not super's offset.
        return index;
    }
  }

  /**
    * Called to find the item at a specific point.  This item is
    * always the item at the x,y coordinate, even if the true item is
    * between two siblings and not within one.  If you're overriding
    * this method, you must do the same.
    */
  public DTreeItem getItemAt(int x, int y) 
  {
    // It is possible to have items with greater heights contain other items.
    // This could be due to an item having children or just to an item
    // having a tall height when compared to another.  Because of this,
    // 1. the sorting is no longer relevant, and 2. items must be tested.
    DTreeItem item = super.getItemAt(x, y);

    // The result is refined only when the base lookup found something.
    if (item == null)
      return null;

    DTree tree = getParent().getTree();
    
    DTreeItem closestItem = item;
    int closestDist = _getHorizontalDistance(item, x);

    // Items of different heights can overlap a row, so later visible items covering the same y are
    // checked and the one nearest in x is kept.
    for (DTreeItem sibling = tree.getNextVisibleItem(item);
         sibling != null;
         sibling = tree.getNextVisibleItem(sibling))
    {
      int siblingY = sibling.getY();
      int siblingH = sibling.getSize().height;

      // We can stop as soon as we finish with the same vertical region.
      if (y < siblingY || y > siblingY + siblingH)
        break;

      int dist = _getHorizontalDistance(sibling, x);
      // Stops as soon as the distance grows, which assumes following items in the row move away
      // from the point.
      if (dist > closestDist)
        break;

      closestItem = sibling;
      closestDist = dist;
    }

    return closestItem;
  }

  private int _getHorizontalDistance(DTreeItem item, int x)
  {
    int left = item.getX();
    int width = item.getSize().width;

   // Distance is 0 inside the item, otherwise the gap to its nearer edge.
   if (x < left)
      return left - x;
    else if (x > left + width)
      return x - (left + width);
    else
      return 0;
  }
 
  private int _getInterleavedX(DTree tree, 
                               DTreeItem item, 
                               int          index)
  {
    boolean isRightToLeft =
        tree.getActualReadingDirection() == 2;
    DTreeRootItem root = tree.getRoot();

    // If the item is null, then it is clear that we are dealing with the
    // root item, so we should show ourselves left justified
    if ((item == null) || (item == root))
    {
      // Index -1 means no child position is wanted, so 0 is returned even in right-to-left mode.
      if (isRightToLeft && (index != -1))
      {
        int w =  getItem(index).getSize().width;
        // A root-level child in right-to-left mode is right-aligned against the canvas.
        return tree.getCanvasSize().width - w;
      }
      else
        return 0;
    }

    int w = computeColumnX(tree, item);
    
    if (isRightToLeft && (index != -1))
    {
      int width =  getItem(index).getSize().width;
      
      // Mirrors the column start and subtracts the child's width so the child's right edge lands
      // on the mirrored column.
      w = tree.getCanvasSize().width - w - width;
    }
    return w; 
  }

  private int computeColumnX(DTree tree,
                             DTreeItem item)
  {
    int itemX   = item.getX();
    int width   = item.getSize().width; 
    int indent  = tree.getIndentWidth();
    if (tree.getActualReadingDirection() == 2)
      itemX      = ((StyleTree) tree).swapX(itemX, width);

    // Children start at least two indents past the parent's end, rounded up to a column: end 120
    // with indent 16 gives 152, which becomes 200.
    int x    = itemX + width + 2 * indent;
    int col  = x/_COLUMN_WIDTH;
    if (x%_COLUMN_WIDTH > 0)
      col++;
    return col * _COLUMN_WIDTH;
  }
 
  private int _getPresentationStyle() // returns option chosen by user
  {
    DTree tree = getParent().getTree();
    // Just *in case* we're not in a StyleTree...
    if (tree instanceof StyleTree)
    {
      return ((StyleTree) tree).getPresentationStyle();
    }
    else
      return 0;
  }

  // CONSTANTS
  private static final int _LAYOUT_CODE = -1;
  // Interleaved children are aligned to columns of this width in pixels
  private static final int _COLUMN_WIDTH = 50;
  public static final String RCS_ID = "$Header: StyleChildManager.java 120.1 2005/06/09 21:49:24 dehu ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.style");
}
