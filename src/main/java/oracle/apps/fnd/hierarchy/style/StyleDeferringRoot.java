package oracle.apps.fnd.hierarchy.style;

import java.awt.Dimension;
import java.awt.Image;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeChildManager;
import oracle.ewt.dTree.DTreeDeferringRoot;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dTree.DTreeItemFactory;
import oracle.ewt.dataSource.OneDDataSource;

/**
 * Root counterpart of StyleDeferredParent. Style 2 uses the cached layout fields below; other
 * styles defer to DTreeDeferringRoot.
 */
public class StyleDeferringRoot extends DTreeDeferringRoot
{
  public static final String RCS_ID = "$Header: StyleDeferringRoot.java 120.1 2005/06/09 21:52:39 jdoe ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: StyleDeferringRoot.java 120.1 2005/06/09 21:52:39 jdoe ship $",
          "oracle.apps.fnd.hierarchy.style");

  // CVS Revision: 120.1
//LDOC 
// * StyleDeferringRoot lays out a DTreeDeferringRoot either as an
// * org chart or as a normal DTree, depending on the
// * presentation style
// * 

  // only valid when the parent is expanded
  private int _x;

  // only valid when the parent is expanded
  private int _y;

  // width of this parent
  private int _width;

  // height of this parent
  private int _height;

  // x position of the sub tree
  private int _subx;

  // y position of the sub tree
  private int _suby;

  // width of the sub tree
  private int _subwidth;

  // height of the sub tree
  private int _subheight;

  /**
   * @param name The text for the item.
   * @param image The image for the item.
   * @param dataSource The data source for this item's child collection.
   * @param factory The factory for this item's child collection.
   */
  protected StyleDeferringRoot(
    final String         name,
    final Image          image,
    final OneDDataSource dataSource,
    final DTreeItemFactory factory)
  {
    super (name, image, dataSource, factory);
  }

  //Indicates the preferred size of this item
  public Dimension getSize()
  {
    if (isExpanded() ||
        _getPresentationStyle() == 2)
    {
      return new Dimension(_width, _height);
    }
    else
    {
      return super.getSize();
    }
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
    if (_getPresentationStyle() == 2)
    {
      return (_subheight);
    }
    else
    {
      return super.getSubTreeHeight();
    }
  }

   //Returns the subtree window's  width
  public int getSubTreeWidth()
  {
    if (_getPresentationStyle() == 2)
    {
      return (_subwidth);
    }
    else
    {
      return super.getSubTreeWidth();
    }
  }

   //Returns the subtree window's  x
  public int getSubTreeX()
  {   
    if (_getPresentationStyle() == 2)
    {
      StyleTree tree = (StyleTree)getTree();
      // mirror the x position for right-to-left reading
      if (tree.getActualReadingDirection() == 2)
      {
          // Mirroring applies on read only; stored coordinates stay left-to-right.
          return (tree.swapX(_subx, _subwidth));
      }
      else
      {
          return _subx;
      }
    }
    else
    {
      return super.getSubTreeX();
    }
  }


   //Returns the subtree window's  y
  public int getSubTreeY()
  {
    if (_getPresentationStyle() == 2)
    {
      return _suby;
    }
    else
    {
      return super.getSubTreeY();
    }
  }

  //Returns the x coordinate of the root
  public int getX()
  {
    if (isExpanded() ||
        _getPresentationStyle() == 2)
    {
      StyleTree tree = (StyleTree)getTree();
      if (tree.getActualReadingDirection() == 2)
      {
        // Under right-to-left reading the root is mirrored from its stored x. This cast, like the
        // others, requires a StyleTree.
        return (tree.swapX(_x, _width));
      }
      return _x;
    }
    else
    {
      return super.getX();
    }
  }

  //Returns the y coordinate of the root
  public int getY()
  {
    if (isExpanded() ||
        _getPresentationStyle() == 2)
    {
      return _y;
    }
    else
    {
      return super.getY();
    }
  }

  //Lays out the children of this item.
  public void layout(
    final int x,
    final int y)
  {
    if (_getPresentationStyle() == 2)
    {
      _layoutOrgChart(x, y);
    }
    else
    {
      _x = x;
      _y = y;
      _width = super.getSize().width;
      _height = super.getSize().height;
      super.layout(x, y);
    }
  }

  //Creates a child with a data source.
  protected DTreeChildManager createChildManager()
  {
    return new StyleChildManager(this);
  }

  // find the tree item at (x, y) location for org chart presentation style
  private DTreeItem _getOrgChartItemAt(
    int x,
    int y)
  {
    int subH = getSubTreeHeight();
    int subW = getSubTreeWidth();

    if (x > subW || y > subH)
    {
      return null;
    }

    int stx = getSubTreeX();
    int sty = getSubTreeY();
    
    DTree tree = getTree();
    // The root draws no box in org chart style, so only kids can be hit when this item is the
    // tree's root.
    if (this !=  tree.getRoot())
    { 
      // should do this in a cleaner way
      int offsetx = getX() - stx;
      int offsety = getY() - sty;
  
      int width = getSize().width;
      int height = getSize().height;
  
      int interItemSpace = ((StyleTree)tree).getInterItemSpace();
      int interLevelSpace = ((StyleTree)tree).getInterLevelSpace();
  
      if ((x >= offsetx) &&
          (x < offsetx + width + interItemSpace) &&
          (y >= offsety) &&
          (y < offsety + height + interLevelSpace))
      {
       return this;
      }
    }    

    int cnt = getItemCount();

    if (isExpanded() && cnt > 0)
    {
      for (int i = 0; i < cnt; i++)
      {
        DTreeItem kid = getItem(i);

        int kidstx = kid.getSubTreeX();
        int kidsty = kid.getSubTreeY();
        int kidstw = kid.getSubTreeWidth();
        int kidsth = kid.getSubTreeHeight();

        // Kid coordinates are relative to the kid subtree origin; the next statement restores them
        // for the next sibling.
        int kidx = x - (kidstx - stx);
        int kidy = y - (kidsty - sty);

        if ((kidx >= 0) &&
            (kidx <= kidstw) &&
            (kidy >= 0) &&
            (kidy <= kidsth))
        {
          return kid.getItemAt(kidx,kidy);
        }
        // update x and y for the next sibling
        x = kidx + (kidstx - stx);
        y = kidy + (kidsty - sty);
      }
    }
    return null;
  }

  // get the presentation style of the tree:
  // 0 and 1 lay items out vertically, 2 is the org chart style
  private int _getPresentationStyle()
  {
    // Looked up on every call. A tree that is not a StyleTree counts as style 0.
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
  private void _layoutOrgChart(
    final int left,
    final int top)
  {
    _width = super.getSize().width;
    _height = super.getSize().height;

    _subwidth = 0;
    _subheight = 0;

    int interItemSpace;
    DTree tree = getTree();
    interItemSpace = ((StyleTree)tree).getInterItemSpace();
    int interLevelSpace = ((StyleTree)tree).getInterLevelSpace();
    
    // The root takes no height or level gap, so its kids start at the top.
    if (this == tree.getRoot())
    {
      interLevelSpace = 0;
      _height = 0;
    }
    // loop through the children to get the dimension of the kids trees

    int x = 0;

    if (isExpanded())
    {
      int cnt = getItemCount();

      for (int i = 0; i < cnt; i++)
      {
        DTreeItem kid = getItem(i);
        // Kids are placed end to end, each at the running width.
        kid.layout(left + _subwidth,top + _height + interLevelSpace);
        _subwidth += kid.getSubTreeWidth();
        _subheight = Math.max(_subheight, kid.getSubTreeHeight());
      }
    }

    // set the root's location
    _y = top +
          (interLevelSpace / 2);

    _subx = left;
    _suby = top;
    _subheight += _height + interLevelSpace;


    // Example: width 80, gap 20, kids 300 wide gives _x = left + 100.
    if (_width + interItemSpace < _subwidth)
    {
      // center the root in the kids tree
      _x = left +
             (_subwidth - (_width + interItemSpace)) / 2;
    }
    else
    {
      // center the kids in the root tree
      if (isExpanded())
      {
        int cnt = getItemCount();
        // Second pass: re-lay out the kids centered under a root that is wider than they are.
        x = left +
            (_width + interItemSpace - _subwidth) / 2;
        for (int i = 0; i < cnt; i++)
        {
          DTreeItem kid = getItem(i);
          kid.layout(x, top + _height + interLevelSpace);
          x += kid.getSubTreeWidth();
        }
      }
      _x = left;
      // The gap is stored here; getSubTreeWidth does not add it again.
      _subwidth = _width + interItemSpace;
    }
}
}
