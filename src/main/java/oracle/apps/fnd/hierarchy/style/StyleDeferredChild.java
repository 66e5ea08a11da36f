/*
 * Gives a deferred tree child its own org chart layout when its StyleTree reports presentation
 * style 2, and otherwise uses the inherited behavior for every query. In style 2, layout records
 * the item's position and width in private fields. getX, getY and getSize then report those
 * fields, and the subtree measures are padded with the tree's inter-item and inter-level spacing.
 * Style is read afresh on each call, so switching style changes results without relayout.
 */
package oracle.apps.fnd.hierarchy.style;

import java.awt.Dimension;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeDeferredChild;
import oracle.ewt.dTree.DTreeItem;

public abstract class StyleDeferredChild extends DTreeDeferredChild
{
  protected StyleDeferredChild() 
  {
    super();
  }

  public DTreeItem getItemAt(int x, int y)
  {
    DTreeItem ret = null;
 
    // Org chart hit testing checks only this item's subtree bounds, not its children.
    if (_getPresentationStyle() == 2)
      ret = _getOrgChartItemAt(x, y);
    else
      ret = super.getItemAt(x, y);
 
    return ret;
  }
 
  public int getSubTreeHeight()
  {
    int height = super.getSubTreeHeight();
 
    if (_getPresentationStyle() == 2)
    {
      StyleTree tree = (StyleTree) getTree();
      // Example: a subtree height of 40 with level space 20 becomes 60.
      height += tree.getInterLevelSpace();
    }
 
    return height;
  }

  public int getSubTreeWidth()
  {
    int width = super.getSubTreeWidth();
 
    if (_getPresentationStyle() == 2)
    {
      StyleTree tree = (StyleTree) getTree();
      width += tree.getInterItemSpace();
    }
 
    return width;
  }
 
  public int getSubTreeY()
  {
    int y = super.getSubTreeY();
 
    if (_getPresentationStyle() == 2)
    {
      StyleTree tree = (StyleTree) getTree();
      // Moves the top up by half the level space, matching the half-space offset added to _y in
      // layout; level space 20 moves it up by 10.
      y -= tree.getInterLevelSpace()/2;
    }
 
    return y;
  }
 
  public Dimension getSize()
  {
    // Expanded items and org chart items report the width recorded by the
    // org chart layout.
    if (isExpanded() || (_getPresentationStyle() == 2))
    {
      return new Dimension(_width, super.getSize().height);
    }
    else
      return super.getSize();
  }
 
  public int getX()
  {
    int x;
 
    if (_getPresentationStyle() == 2)
    {
     StyleTree tree =
        (StyleTree)getTree();
      boolean isRightToLeft = 
       (tree.getActualReadingDirection() == 2);
 
      // swapX mirrors the stored left edge using the item's width for right-to-left trees.
      if (isRightToLeft)
        x = tree.swapX(_x, _width);
      else
        x = _x;
    }
    else
      x = super.getX();
 
    return x;
  }
 
  public int getY()
  {
    if (_getPresentationStyle() == 2)
      return _y;
    else
      return super.getY();
  }
 
  public void layout(int x, int y)
  {
    if (_getPresentationStyle() == 2)
      _layoutOrgChart(x, y);
    else
      super.layout(x, y);
  }

  private DTreeItem _getOrgChartItemAt(int x, int y)
  {
    // This assumes Left->Right reading direction.
    int h = getSubTreeHeight();
    int w = getSubTreeWidth();
 
    // Gives back this item for any point within the padded width and height; smaller coordinates
    // are not rejected.
    if ((x > w) || (y > h))
      return null;		// Mouse click happened outside of sub tree
    else
      return this;
  }

  private int _getPresentationStyle()
  {
    DTree tree = getTree();
    // Just *in case* we're not in a StyleTree...
    if (tree instanceof StyleTree)
    {
      return ((StyleTree)tree).getPresentationStyle();
    }
    else
      return 0;
  }
 
  private void _layoutOrgChart(int x, int y)
  {
    StyleTree tree   = (StyleTree)getTree();
    int levelSpace = tree.getInterLevelSpace();

    // These fields stay zero until this runs, so style 2 positions are only meaningful after
    // layout.
    _x = x;
    // Example: y 100 with level space 20 stores 110.
    _y = y + levelSpace/2;
    _width = super.getSize().width;
  }

  private int _x;
  private int _y;
  private int _width;
  public static final String RCS_ID = "$Header: StyleDeferredChild.java 120.1 2005/06/09 21:52:03 dehu ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.style");
}
