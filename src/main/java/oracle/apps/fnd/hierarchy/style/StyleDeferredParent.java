package oracle.apps.fnd.hierarchy.style;

import java.awt.Dimension;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeChildManager;
import oracle.ewt.dTree.DTreeDeferredParent;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.util.ImmInsets;

/**
 * Positioning is style-driven: style 2 (org chart) uses the cached layout fields below, any other
 * style defers to DTreeDeferredParent. A tree that is not a StyleTree counts as style 0.
 */
public abstract class StyleDeferredParent extends DTreeDeferredParent
{
  public static final String RCS_ID = "$Header: StyleDeferredParent.java 120.1 2005/06/09 21:52:22 jdoe ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: StyleDeferredParent.java 120.1 2005/06/09 21:52:22 jdoe ship $",
          "oracle.apps.fnd.hierarchy.style");

  // CVS Revision: 120.1
//LDOC 
// * StyleDeferredParent lays out a DTreeDeferredParent either as an
// * org chart or as a normal DTree, depending on the
// * presentation style
// * 
// 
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
  
  // cache the tree where the root belongs to
  private DTree _tree;

  /**
   * @param dataSource The data source for this item's child collection.
   */
  protected StyleDeferredParent(
    final OneDDataSource dataSource)
  {
    super(dataSource);
  }

  //Indicates the preferred size of this item
  public Dimension getSize()
  {
    // Cached _width/_height are used once layout has run for an expanded item or under style 2; a
    // collapsed item in style 0 or 1 falls back to the superclass size.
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
       // The inter-item gap is added on read, not stored, so siblings laid out side by side by the
       // parent are separated by it.
       int interItemSpace = ((StyleTree)getTree()).getInterItemSpace();
       return (_subwidth + interItemSpace);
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
      DTree tree = getTree();
      // mirror the x position for right-to-left reading
      if (tree.getActualReadingDirection() == 2)
      {
        // _subx is stored left-to-right; mirroring happens only on read, so layout never has to
        // know the reading direction.
        return ((StyleTree)tree).swapX(_subx, _subwidth);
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
      DTree tree = getTree();
      if (tree.getActualReadingDirection() == 2)
      {
        // A plain DTree has no swapX, so the local version is used, which also subtracts the left
        // decoration inset.
        if (tree instanceof StyleTree)
          return ((StyleTree)tree).swapX(_x, _width);
        else
          return swapX(tree, _x, _width);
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
      // The superclass size is read before super.layout so getSize() here returns the same values
      // in both styles.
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
    // Bounds check against this item's own subtree size; x and y are relative to the subtree
    // origin.
    int subH = getSubTreeHeight();
    int subW = getSubTreeWidth();

    if (x > subW || y > subH)
    {
      return null;
    }

    int stx = getSubTreeX();
    int sty = getSubTreeY();

    // should do this in a cleaner way
    int offsetx = getX() - stx;
    int offsety = getY() - sty;

    int width = getSize().width;
    int height = getSize().height;

    DTree tree = getTree();

    int interItemSpace = ((StyleTree)tree).getInterItemSpace();
    int interLevelSpace = ((StyleTree)tree).getInterLevelSpace();

    // The hit box includes the trailing gaps, so a click in the space right of or below the node
    // still selects it.
    if ((x >= offsetx) &&
        (x < offsetx + width + interItemSpace) &&
        (y >= offsety) &&
        (y < offsety + height + interLevelSpace))
    {
     return this;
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

        // Translate into the kid's subtree coordinates by the kid origin relative to this subtree
        // origin.
        int kidx = x - (kidstx - stx);
        int kidy = y - (kidsty - sty);

        // Inclusive upper bounds: a point on a shared edge goes to the earlier sibling.
        if ((kidx >= 0) &&
            (kidx <= kidstw) &&
            (kidy >= 0) &&
            (kidy <= kidsth))
        {
          return kid.getItemAt(kidx, kidy);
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
    // cache the tree
    if (_tree == null)
    {
      _tree = getTree();
    }

    if (_tree instanceof StyleTree)
    {
      return ((StyleTree)_tree).getPresentationStyle();
    }
    else
    {
      return 0;
    }
  }

  // swap  x position from right to left
  private int swapX(
    final DTree tree,
    final int xpos,
    final int width)
  {
    // Mirror across the canvas: e.g. canvas 500, x 40, width 60, inset 10 gives 390.
    return tree.getCanvasSize().width  - xpos - width -
           _getRootIndentWidth(tree);
  }

  // get the root indent width
  private int _getRootIndentWidth(
    final DTree tree)
  {
    ImmInsets imi = tree.getDecoration().getDecorationInsets(tree);

    if (imi != null)
    {
      return imi.left;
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
    // Layout is two-pass: kids are first placed left-aligned to measure total width, then re-laid
    // out centered if this node is wider.
    _width = super.getSize().width;
    _height = super.getSize().height;
  
    _subwidth = 0;
    _subheight = 0;
  
    int interItemSpace;
    DTree tree = getTree();
    interItemSpace = ((StyleTree)tree).getInterItemSpace();
    int interLevelSpace = ((StyleTree)tree).getInterLevelSpace();
    
    // The root draws no box in org chart style, so it takes no height and no level gap.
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
        // Each kid starts where the previous kid's subtree width, gap included, ended.
        kid.layout(left + _subwidth, top + _height + interLevelSpace);
        _subwidth += kid.getSubTreeWidth();
        _subheight = Math.max(_subheight, kid.getSubTreeHeight());
      }
    }
  
    // set the root's location
    _y = top +
          (interLevelSpace / 2);
  
    _subx = left;
    _suby = top;
    // Subtree height = tallest kid subtree + this node's height + one level gap.
    _subheight += _height + interLevelSpace;
  
  
    // Example: width 80, gap 20, kids 200 wide gives _x = left + 50.
    if (_width + interItemSpace < _subwidth)
    {
      // center the root in the kids tree
      _x = left +
             (_subwidth - (_width + interItemSpace)) / 2;
      _subwidth -= interItemSpace;
    }
    else
    {
      // center the kids in the root tree
      if (isExpanded())
      {
        int cnt = getItemCount();
        // Kids are laid out again from a centered start; e.g. width 80, gap 20, kids 60 wide
        // starts them at left + 20.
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
      // Here the subtree width excludes the gap, which getSubTreeWidth adds back.
      _subwidth = _width;
    }
  }
}
