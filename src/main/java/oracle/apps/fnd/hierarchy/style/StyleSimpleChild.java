package oracle.apps.fnd.hierarchy.style;

import java.awt.Image;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dTree.DTreeSimpleChild;

/**
 * Leaf item. Under style 2 its subtree size includes the inter-item and inter-level gaps so
 * parents can pack siblings.
 */
public class StyleSimpleChild extends DTreeSimpleChild
{
  public static final String RCS_ID = "$Header: StyleSimpleChild.java 120.1 2005/06/09 21:53:07 jdoe ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: StyleSimpleChild.java 120.1 2005/06/09 21:53:07 jdoe ship $",
          "oracle.apps.fnd.hierarchy.style");

   // CVS Revision: 120.1

  // x position of this item
  private int _x;

  // width of this item
  private int _width; 

  /**
   * @param name The text for the item.
   * @param image The image for the item.
   */
  public StyleSimpleChild(
    final String name,
    final Image  image)
  {
    super (name, image);
  }

  //Returns child item at the position specified by the given point.
  public DTreeItem getItemAt(
    final int x,
    final int y)
  {    
    if (_getPresentationStyle() == 2)
    {
      return _getOrgChartItemAt(x,y);
    }
    else
    {
      return super.getItemAt(x,y);
    }
  }

   //Returns the subtree window's height
  public int getSubTreeHeight()
  {
    int height = super.getSubTreeHeight();
    if (_getPresentationStyle() == 2)
    {
      // The level gap is added so the leaf's subtree spans the half gap above and below its box.
      height = height +
               ((StyleTree)getTree()).getInterLevelSpace();
    }
    return height;
  }

   //Returns the subtree window's  width
  public int getSubTreeWidth()
  {
    int width =  super.getSubTreeWidth();
    if (_getPresentationStyle() == 2)
    {
      return width +
         ((StyleTree)getTree()).getInterItemSpace();
    }
    return width;
  }

   //Returns the subtree window's  y
  public int getSubTreeY()
  {
    int y = super.getSubTreeY();
    if (_getPresentationStyle() == 2)
    {
      // Shift up by half the gap to match the half gap added in _layoutOrgChart.
      return y -
             ((StyleTree)getTree()).getInterLevelSpace() / 2;
    }
    return y;
  }

  //Returns the x coordinate of the item.
  public int getX()
  {  
    // This cast requires the tree to be a StyleTree, unlike _getPresentationStyle.
    StyleTree tree = (StyleTree)getTree();
    // mirror the x position for right-to-left reading
    if (tree.getActualReadingDirection() == 2)
    {  
      return tree.swapX(_x, _width);
    }
    else
    {
      return _x;
    }
  }

  //Lays out this item.
  public  void layout(
    final int x,
    final int y)
  {
    // Any style other than 0, 1 or 2 leaves the position and width unchanged.
    switch (_getPresentationStyle())
    {
      case 0:
      case 1:
        _layoutVertical(x, y);
        break;
      case 2:
        _layoutOrgChart(x, y);
        break;
   }
  }

  // Returns the child item for org chart
  private DTreeItem _getOrgChartItemAt(
    final int x,
    final int y)
  {
    int subH = getSubTreeHeight();
    int subW = getSubTreeWidth();

    // Any point inside this leaf's subtree, gaps included, selects the leaf.
    if (x > subW || y > subH)
    {
      return null;
    }

    return this;
  }

  // get the presentation style of the tree:
  // 0 and 1 lay items out vertically, 2 is the org chart style
  private int _getPresentationStyle()
  {
      DTree tree = getTree();
      if (tree instanceof StyleTree)
      {
        return ((StyleTree)tree).getPresentationStyle();
      }
      else
      {
        return 0;
      }
    }

  // layout the items with the org chart presentation style
  private void _layoutOrgChart(int x, int y)
  {

    int interLevelSpace = ((StyleTree)getTree()).getInterLevelSpace();

    _x = x;
    // set the item's location
    setY(y +
         interLevelSpace / 2);

    // The width is kept for mirroring in getX.
    _width = super.getSize().width;

  }

  // layout the items with the outlook or vertical presentation style
  private void _layoutVertical(
    final int x,
    final int y)
  {
    _x = x;
    _width = super.getSize().width;

    setY(y);
  }
}
