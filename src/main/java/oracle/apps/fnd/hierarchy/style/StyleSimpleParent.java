package oracle.apps.fnd.hierarchy.style;

import java.awt.Dimension;
import java.awt.Image;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dTree.DTreeSimpleParent;

/**
 * The Style's DTreeSimpleParent subclass.
 * This class is used by the style tree to present its items.
 * StyleSimpleRoot is a sub-class of this class, so that root-functionality
 * can be added without having to duplicate any of these methods.
 */
public class StyleSimpleParent extends DTreeSimpleParent
{
   public static final String RCS_ID = "$Header: StyleSimpleParent.java 120.1 2005/06/09 21:53:25 devuser ship $";
   public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.style");

  public StyleSimpleParent(
    String itemText,
    Image currentIcon)
  {
     super(itemText, currentIcon);
  }

  public Dimension getSize()
  {
    return new Dimension(_width, _height);
  }

  public DTreeItem getItemAt(
    int x,
    int y)
  {
    DTreeItem item = null;

    switch (_getPresentationStyle())
    {
      case 0: // vertical
        item = super.getItemAt(x, y);
        break;
      case 1: // interleaved
        item = _getInterleavedItemAt(x, y);
        break;
      case 2: // organization chart
        item = _getOrgChartItemAt(x, y);
        break;
      default:
       break;
    }
    return item;
  }

  public int getSubTreeX()
  {
    StyleTree tree = (StyleTree)getTree();
    // 2 is the right-to-left reading direction
    if (tree.getActualReadingDirection() == 2)
      return tree.swapX(_subx, _subwidth);
    else
      return _subx;
  }

  public int getSubTreeY()
  {
    return _suby;
  }

  public int getSubTreeHeight()
  {
    return Math.max(super.getSubTreeHeight(), getSize().height);
  }

  public int getSubTreeWidth()
  {
    int i = 0;
    if (_getPresentationStyle() == 2)
    {
      i = ((StyleTree)getTree()).getInterItemSpace();
    }
    return _subwidth + i;
  }

  public int getX()
  {
    StyleTree tree = (StyleTree)getTree();
    if (tree.getActualReadingDirection() == 2)
      return tree.swapX(_x, _width);
    else
      return _x;
  }

  public void layout(
    int x,
    int y)
  {
    switch (_getPresentationStyle())
    {
      case 0:
        _layoutVertical(x, y);
        break;
      case 1:
        _layoutVertical(x, y);
        break;
      case 2:
        _layoutOrgChart(x, y);
        break;
      default:
        break;
    }
  }

  protected int getChildrenXOffset(
    int itemIndent)
  {
    if (_getPresentationStyle() == 1)
    {
      return _getInterleavedChildrenXOffset(itemIndent);
    }
    else
    {
      return super.getChildrenXOffset(itemIndent);
    }
  }

  protected int getChildrenYOffset(
    int itemHeight)
  {
    if (_getPresentationStyle() == 1)
    {
      // In the interleaved presentation style, just indent to where the
      // children are indented (the X) and use the items own height.
      return 0; // ignore the parameter passed in.
    }
    else
    {
      return super.getChildrenYOffset(itemHeight);
    }
  }

  protected int remeasureHeight()
  {
    return super.getSize().height;
  }

  protected int remeasureWidth()
  {
    return super.getSize().width;
  }

  private int _getHorizontalDistance(
    DTreeItem item,
    int x)
  {
    int itemX = item.getX();
    int width = item.getSize().width;

    if (x < itemX)
    {
      return (itemX - x);
    }
    else if (x > (itemX + width))
    {
      return (x - (itemX + width));
    }
    return 0;
  }

  private int _getInterleavedChildrenXOffset(
    int itemIndent)
  {
    DTree tree = getTree();
    DTreeItem parent = getParent();
    tree.getRoot();
    if (parent == null)
      return 0;

    int x = getX();
    int width = getSize().width;
    if (tree.getActualReadingDirection() == 2)
      x = ((StyleTree)tree).swapX(x, width);

    // Round the children's indent up to the next column boundary
    int indentStart = x + width + 2 * itemIndent;
    // Worked example: x 120, width 60, indent 10 gives indentStart 200, which is exactly column 4,
    // so the offset is 80; with width 65 it gives 205, rounds up to column 5, and the offset is
    // 130.
    int col = indentStart / _COLUMN_WIDTH;
    if ((indentStart % _COLUMN_WIDTH) > 0)
      col++;
    // The offset is relative to this item's own x, so children always start on a multiple of
    // _COLUMN_WIDTH in absolute terms.
    return (col * _COLUMN_WIDTH) - x;
  }

  private DTreeItem _getInterleavedItemAt(
    int x,
    int y)
  {
    DTreeItem itemAt = super.getItemAt(x, y);
    if (itemAt == null)
      return null;

    DTree tree = getTree();
    DTreeItem selItem = itemAt;
    int itemAtDist;
    int smallestDist;
    itemAtDist = _getHorizontalDistance(itemAt, x);
    smallestDist = itemAtDist;
    // In the interleaved style several items can share a row, so the search walks forward from the
    // item the base class found and keeps whichever is nearest horizontally.
    itemAt = tree.getNextVisibleItem(itemAt);
    while (itemAt != null)
    {
      int itemY = itemAt.getY();
      int height = itemAt.getSize().height;

      if (y < itemY)
      {
        // The item is below the one found above.  Just return the last one
        break;
      }
      // Deal with each item on the same level
      if (y <= itemY + height)
      {
        int itemDist = _getHorizontalDistance(itemAt, x);
        // Items on a row run left to right, so once the distance starts growing no later item on
        // that row can be closer.
        if (itemDist > smallestDist)
        {
          // It was not closer than the last ones, stop looking
          return selItem;
        }
        else
        {
          // It was closer than the last, then it will be used
          selItem = itemAt;
          smallestDist = itemDist;
        }
      }
      itemAt = tree.getNextVisibleItem(itemAt);
    }
    return selItem;
  }

  private DTreeItem _getOrgChartItemAt(
    int x,
    int y)
  {
    DTreeItem item = null;

    // If beyond the subtree boundaries then return null
    int totalHeight = getSubTreeHeight();
    int totalWidth = getSubTreeWidth();

    // Here x and y are relative to this subtree, so a point past its width or height cannot hit
    // this item or any descendant.
    if ((x > totalWidth) || (y > totalHeight))
      return null;

    int xOffset = getSubTreeX();
    int yOffset = getSubTreeY();

    DTree tree = getTree();
    int itemCount;
    DTreeItem childItem;
    // The root has no box of its own in the org chart, because its height and level gap are zeroed
    // during layout.
    if (this != tree.getRoot())
    {
      int itemx = getX() - xOffset;
      int itemy = getY() - yOffset;
      int itemw = getSize().width;
      int itemh = getSize().height;
      int interItemSpace = ((StyleTree)tree).getInterItemSpace();
      int interLevelSpace = ((StyleTree)tree).getInterLevelSpace();

      // The hit box takes in the spacing to the right and below, so a click in the gap still
      // selects this item.
      if ((x >= itemx) && (x < (itemx + itemw + interItemSpace)) &&
        ((y >= itemy) && (y < (itemy + itemh + interLevelSpace))))
      {
        item = this;
        return item;
      }
    }
    itemCount = getItemCount();
    if (isExpanded() && (itemCount > 0))
    {
      int originalX = x;
      int originalY = y;
      for (int i = 0; i < itemCount; i++)
      {
        childItem = getItem(i);
        int childX = childItem.getSubTreeX();
        int childY = childItem.getSubTreeY();
        int childW = childItem.getSubTreeWidth();
        int childH = childItem.getSubTreeHeight();

        // Coordinates are rebased to the child's subtree origin before recursing, which matches
        // the relative frame checked at the top.
        x = originalX - (childX - xOffset);
        y = originalY - (childY - yOffset);

        if ((x >= 0) && (x <= childW) && (y >= 0) && (y <= childH))
        {
          item = childItem.getItemAt(x, y);
          return item;
        }
      }
    }
    return item;
  }

  private int _getPresentationStyle()
  {
    DTree tree = getTree();
    if (tree instanceof StyleTree)
    {
      return ((StyleTree)tree).getPresentationStyle();
    }
    else
    {
      // When the tree is not a StyleTree, the item falls back to the vertical style.
      return 0;
    }
  }

  private void _layoutOrgChart(
    int x,
    int y)
  {
    // Check in case the width or height has changed since last layout.
    _width = remeasureWidth();
    _height = remeasureHeight();

    _subwidth = 0;
    int maxItemSubTreeHeight = 0;

    DTree tree = getTree();
    int interItemSpace = ((StyleTree)tree).getInterItemSpace();
    int interLevelSpace = ((StyleTree)tree).getInterLevelSpace();

    if (this == tree.getRoot())
    {
      _height = 0;
      interLevelSpace = 0;
    }

    if (isExpanded())
    {
      int itemCount = getItemCount();
      for (int i = 0; i < itemCount; i++)
      {
        DTreeItem item = getItem(i);
        // In the first pass children are placed left to right just to total their widths; the
        // second branch may place them again.
        item.layout(x + _subwidth, y + _height + interLevelSpace);
        _subwidth += item.getSubTreeWidth();
        maxItemSubTreeHeight = Math.max(maxItemSubTreeHeight,
          item.getSubTreeHeight());
      }
    }
    // The item sits halfway into the gap between levels rather than at the top of its band.
    setY(y + interLevelSpace / 2);

    setSubTreeHeight(_height + interLevelSpace + maxItemSubTreeHeight);
    _subx = x;
    _suby = y;
    // If the children together are wider than this item plus spacing, the parent is centred over
    // them. Otherwise the children are shifted to centre under the parent.
    if ((_width + interItemSpace) < _subwidth)
    {
      // Centre the parent
      _x = x + (_subwidth - (_width + interItemSpace)) / 2;
      _subwidth -= interItemSpace;
    }
    else
    {
      // 2 phases here
      // #1 we need to centre the children
      // #2 we need to make "subwidth" = width.

      if (isExpanded())
      {
        int itemCount = getItemCount();
        // Example: width 100, spacing 20 and children 80 wide give an offset of x + 20.
        int offset = x +((_width + interItemSpace - _subwidth)) / 2;
        for (int i = 0; i < itemCount; i++)
        {
          DTreeItem item = getItem(i);
          item.layout(offset, y + _height + interLevelSpace);
          offset += item.getSubTreeWidth();
        }
      }
      // phase 2 as descripbed above
      _x = x;
      // _subwidth leaves out the spacing here because getSubTreeWidth adds it back in the org
      // chart style.
      _subwidth = _width;
    }
  }

  private void _layoutVertical(
    int x,
    int y)
  {
    // In the vertical and interleaved styles the subtree width is only the item's own width, and
    // the base class lays out the children.
    _x = x;
    _subx = x;
    setY(y);
    _suby = y;

    _height = remeasureHeight();
    // Check in case the width has changed since last layout.
    _subwidth = remeasureWidth();
    _width = _subwidth;

    // The fields have to be set before super.layout, because the base class may call the getX,
    // getSize and offset overrides.
    super.layout(x, y);
  }

  
  private static final int _COLUMN_WIDTH = 50;
  
  private int _x;
  private int _width;
  private int _height;
  private int _subx;
  private int _suby;
  private int _subwidth;
}
