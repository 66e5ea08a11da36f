package oracle.apps.fnd.hierarchy.style;

import java.awt.Adjustable;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeButtonDecoration;
import oracle.ewt.dTree.DTreeDecoration;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dTree.DTreeLineDecoration;
import oracle.ewt.dTree.DTreeRootItem;
import oracle.ewt.dTree.DTreeSelection;
import oracle.ewt.dTree.DTreeStackingDecoration;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.util.ImmInsets;

/**
 * This class manages the presentation and interaction between
 * layout styles. The following layout styles are supported:
 * <p>
 * <table border=1 cellspacing=0 cellpaddings=0>
 * <tr><th><p>Style<th><p>Type<th><p>Description</tr>
 * <tr><td><p>Vertical Lines<td><p>vertical<td><p>
 * <p>This is the standard tree layout with hierarchical decoration<br>
 * lines and expand/collapse handles.</tr>
 * <tr><td><p>Interleaved Lines<td><p>vertical<td><p>
 * <p>This has a more coarse hierarchical decoration and handles.</tr>
 * <tr><td><p>OrgChart<td><p>organization<td><p>
 * <p>This is a tree layout that is rotated 90 degrees clockwise.</tr>
 * </table>
 * <p>
 * One significant aspect of the orgchart mode is that the subtree's size
 * actually impacts the layout of its siblings. Items that are not in the
 * same subtree cannot overlap and their animated expand/contract is never
 * allowed to overlap.
 */
public class StyleTree extends DTree
{

  /**
   * Style constant that specifies the vertical lines layout style.
   */
  public static final int STYLE_VERTICAL        = 0;

  /**
   * Style constant that specifies the interleaved lines layout style.
   */
  public static final int STYLE_INTERLEAVED     = 1;

  /**
   * Style constant that specifies the OrgChart layout style.
   */
  public static final int STYLE_ORG_CHART       = 2;

  // Reading direction value reported for right to left.
  private static final int _READING_DIRECTION_RTL = 2;

  //-------------------------------------------------------------------------
  // NOTE:
  // For the most part, the StyleTree class overrides the Tree class,
  // to provide customized hierarchical decoration, layout and item
  // painting. When the style setting allows it, the StyleTree manager
  // should use the parent's painting methods/setup to get the
  // job done.

  /**
   * Create a StyleTree with the default style.
   * @see #STYLE_VERTICAL
   */
  public StyleTree()
  {
    this(STYLE_VERTICAL);
  }

  /**
   * Constructs a StyleTree with an initial style.
   */
  public StyleTree(int presentationStyle)
  {
    _style = presentationStyle;
    _initDecorations();
  }

  /**
   * Returns the decoration that is mapped to the specified style.
   */
  public DTreeDecoration getDecoration(int style)
  {
    DTreeDecoration decoration = null;
    switch (style)
    {
      case STYLE_VERTICAL :
        decoration = _verticalDecoration;
        break;

      case STYLE_INTERLEAVED :
        decoration = _interleavedDecoration;
        break;

      case STYLE_ORG_CHART :
        decoration = _orgDecoration;
        break;

      default :
        break;
    }

    return decoration;
  }

  /**
   * Returns the inter item space used for the subitems.
   */
  public int getInterItemSpace()
  {
    return _itemSpace;
  }

  /**
   * Returns the inter level space used between parents and children.
   */
  public int getInterLevelSpace()
  {
    return _levelSpace;
  }

  /**
   * Returns the current layout style of the tree.
   */
  public int getPresentationStyle()
  {
    return _style;
  }

  /**
   * Overrides to animate organization chart expansion changes. This
   * method makes sure the expanding/collapsing subtree does not
   * intersect other subtrees. If using another presentation style,
   * it does a <code>super</code> call to preserve the original behavior.
   */
  @Override
  public void itemExpansionChanged(DTreeItem item, boolean expanded)
  {
    // Preserve the original behavior when in different layout
    // styles.
    if (getPresentationStyle() != STYLE_ORG_CHART)
    {
      super.itemExpansionChanged(item, expanded);
      return;
    }

    // Tree is in org chart mode, perform the custom "post-delta scroll"
    // logic for needed animation.
    Point origin = getCanvasOrigin();

    // Determine pre-delta location of the item.
    int preX = item.getX();
    // Positions must be captured before the super call, which relayouts the subtree and moves the
    // item.
    int preY = item.getY();

    // Repaints stay frozen across relayout and the origin shift so the intermediate jump is never
    // drawn; the finally block guarantees the unfreeze even if layout throws.
    freezeRepaints();

    try
    {
      // Perform the super call to preserve the old behavior.
      super.itemExpansionChanged(item, expanded);

      // Revalidate.
      validate();

      // Now, for the scroll one final time if needed..
      int postX = item.getX();
      int postY = item.getY();
      if (preX != postX || preY != postY)
      {
        // The item moved by (postX - preX, postY - preY) during relayout; shifting the origin by
        // the opposite amount keeps it at the same screen spot. Example: origin.x -40, preX 200,
        // postX 260 gives positionX -100.
        int positionX = origin.x + preX - postX;
        int positionY = origin.y + preY - postY;

        // Tweak, to not allow the canvas to shift below/above 0 if
        // it was not already the case.
        if (positionX > 0)
          positionX = 0;
        // A positive origin would expose empty space before the canvas start, so both axes are
        // clamped to at most zero.
        if (positionY > 0)
          positionY = 0;

        setCanvasOrigin(positionX, positionY);
      }
    }
    finally
    {
      unfreezeRepaints();
    }
  }

  /**
   * Changes the decorations for the specified layout style.
   */
  public void setDecoration(DTreeDecoration decoration, int style)
  {


    switch (style)
    {
      case STYLE_VERTICAL :
        _verticalDecoration = decoration;
        break;

      case STYLE_INTERLEAVED :
        _interleavedDecoration = decoration;
        break;

      case STYLE_ORG_CHART :
        _orgDecoration = decoration;
        break;

      default :
        break;
    }

    // Just a quick check, if the specified style is the
    // one that really matters, then just set it.
    if (style == getPresentationStyle())
      setDecoration(decoration);
  }

  /**
   * Sets the inter item space. This should only be used prior to
   * adding or deleting items.
   */
  public void setInterItemSpace(int space)
  {


    _itemSpace = space;
  }

  /**
   * Sets the inter level space. This should only be used prior to
   * adding or deleting items.
   */
  public void setInterLevelSpace(int space)
  {


    _levelSpace = space;
  }

  /**
   * Mirrors the given X about the center of the widest canvas and
   * accounts for any potential positive root offset reported by the DTree.
   */
  public int swapX(int x, int buffer)
  {
    // Example: canvas width 600, x 100, buffer 20 and root indent 10 gives 470.
    return getCanvasSize().width - x - buffer - getRootIndentWidth();
  }

  /**
   * Returns the extra space used to indent the root of the tree.
   * This amount will always be a positive number that does not have
   * to be excluded from the event masquerading.
   */
  private int getRootIndentWidth()
  {
    // Determine the root indent value, it will be used to compensate for the
    // "indented" root.
    ImmInsets insets = getDecoration().getDecorationInsets(this);
    if (insets != null)
    {
      // The inset used depends on which side of the item the decoration sits for this style; the
      // org chart contributes 0.
      if (getPresentationStyle() == STYLE_VERTICAL)
      {
        // Mirror the right insets of the new drawing edge.
        return insets.right;
      }
      else
      if (getPresentationStyle() == STYLE_INTERLEAVED)
      {
        // Mirror the left insets of the new drawing edge.
        return insets.left;
      }

      // For orgchart, decorations have not impact in terms of width.
    }

    // Also returned when the decoration reports no insets.
    return 0;
  }

  /**
   * Scrolls the item so that its visible. This also force expansion
   * of the item's parents as needed.
   */
  public void makeVisible(DTreeItem item)
  {
    // Can't make this item visible if it's not attached to a tree
    // or if it is the root item.
    if (item.getParent() == null)
      return;

    // Expand this item's parents if it's not visible.
    if (!isItemVisible(item))
    {
      DTreeItem parent = item.getParent();
      // Every collapsed ancestor is expanded, up to and including the root.
      while (parent != null)
      {
        if (!parent.isExpanded())
          parent.setExpanded(true);
        parent = parent.getParent();
      }
    }

    // Force a validation to make sure the item's positions are
    // up-to-date.
    validate();

    Point origin = getCanvasOrigin();
    Rectangle bounds = getInnerBounds();

    // Check the needed vertical shift, needed in all cases.
    int y = item.getY();
    Point pt = _convertCanvasToInner(0, y);
    int height = item.getSize().height;
    int positionY = origin.y;
    if (pt.y < 0)
    {
      // Scroll so the item's top lands at the top edge of the inner area.
      positionY = -y;
    }
    else
    if (pt.y + height > bounds.height)
    {
      // Scroll so the item's bottom lands at the bottom edge. If the item is taller than the view,
      // its bottom wins over its top.
      positionY = bounds.height - (y + height);
    }

    // Check if we are in right to left mode; this impacts the x behavior
    // for each mode.
    boolean rtl = (getActualReadingDirection() == _READING_DIRECTION_RTL)
                    ? true
                    : false;

    // Determine horizontal offsets.
    ImmInsets insets = getDecoration().getDecorationInsets(this);
    int x = item.getX();
    int width = item.getSize().width;
    int positionX = origin.x;

    // Original left to right settings:
    if (rtl == false)
    {
      // We want to make sure the a bit added to either side (width wise)
      // to account for the decorations themselves - the lines.
      if (getPresentationStyle() == STYLE_VERTICAL)
      {
        // Add a bit to the x, it will accomodate the controls for the
        // decoration.
        x -= insets.left;

        // Make sure it's fully contained by the returned width.
        width += insets.left;
      }
      else
      if (getPresentationStyle() == STYLE_INTERLEAVED)
      {
        // Cushion the right side.
        width += insets.right;
      }

      // Build the point in visual coordinates.
      pt = _convertCanvasToInner(x, 0);
      if (pt.x < 0)
      {
        positionX = -x;
      }
      else
      if (pt.x + width > bounds.width)
      {
        positionX = bounds.width - (x + width);

        // Make sure we did not scroll too far over to the left hand side.
        if (x + positionX < 0)
          positionX = -x;
      }
    }

    // Current right to left settings;
    else
    {
      // We want to preserve the left side, there is often a line that
      // goes out to an expand/collapse area.
      // Basically, this mirrors the approach above.
      if (getPresentationStyle() == STYLE_VERTICAL)
      {
        // The items only get trimmed on the right hand side, no need to adjust
        // up or down, since the lines and controls are pasted to the left
        // hand side of the items.

        // Cushion the left side.
        width += insets.left;
      }
      else
      if (getPresentationStyle() == STYLE_INTERLEAVED)
      {
        // In RTL interleaved mode the decoration sits on the left, so the span is widened to the
        // left.
        x -= insets.right;
        width += insets.right;
      }

      pt = _convertCanvasToInner(x, 0);
      if (pt.x < 0)
      {
        positionX = -x;
      }
      else
      if (pt.x + width > bounds.width)
      {
        positionX = bounds.width - (x + width);
      }

    }

    // The origin is only set when it changed, to avoid a needless scroll and repaint.
    if (origin.x != positionX || origin.y != positionY)
      setCanvasOrigin(positionX, positionY);

  }

  /**
   * Converts canvas coordinates to inner visual coordinates.
   */
  private Point _convertCanvasToInner(int x, int y)
  {
    Point point = getCanvasOrigin();
    // getCanvasOrigin is assumed to return a fresh Point here, since it is mutated and returned.
    point.x += x;
    point.y += y;

    return point;
  }

  /**
   * Changes the layout style. This method does not change the tree model.
   * @see #getPresentationStyle()
   */
  public void setPresentationStyle(int style)
  {
    // Optimize same setting requests.
    if (_style != style)
    {
      freezeRepaints();

      // TODO: This is not quite right. Figure out why the set canvas will
      // draw properly, it just does not recalculate the canvas size.
      if (_style == STYLE_ORG_CHART && (style == STYLE_VERTICAL || style == STYLE_INTERLEAVED))
      {
        // Rest the canvas. On the LTR the H is determined by leaving the
        // RHS toggled so all we are left to do is fix the V scroll.
        if (getActualReadingDirection() != _READING_DIRECTION_RTL)
          setCanvasOrigin(0, getCanvasOriginY());
      }

      _style = style;

      // Note, the decoration needed for layout and the one needed for painting
      // are currently the same.
      setDecoration(getDecoration(style));

      // Since we are changing presentation styles, it is possible our
      // drawing margins of the root has changed.
      invalidateCanvas();

      // Attempt to bring the active item into view.
      DTreeItem item = getFocusedItem();
      if (item != null)
        makeVisible(item);

      // Not in a finally block, so an exception above leaves repaints frozen.
      unfreezeRepaints();
    }
  }

  /**
   * Checks the validity of the style setting and potentially
   * makes default adjustments accordingly.
   */
  protected void checkPresentationStyle(int style)
  {
  }

  /**
   * Returns the number of visible rows. For non organzation chart style,
   * this just relates to the height of the item. For organization chart,
   * width is used.
   */
  protected int getRowCount()
  {
    int count = 0;
    switch (getPresentationStyle())
    {
      case STYLE_VERTICAL :
        // Super does the trick just fine.
        count = super.getRowCount();
        break;

      case STYLE_INTERLEAVED :
        // Collect ya children.
        count  = _getInterleavedRowCount();
        break;

      case STYLE_ORG_CHART :
        // Super just happens to do the same thing.
        count  =  super.getRowCount();
        break;

      default :
        count = super.getRowCount();
        break;
    }


    return count;
  }

  /**
   * Does the layout process, populates the positions and sets the size
   * of the canvas.
   */
  @Override
  protected Dimension layoutCanvas()
  {
    // Heights come from the super layout; only the width is replaced for the org chart.
    Dimension size = super.layoutCanvas();

    // For the org chart, replace the width reported by the super layout
    // with the width of the root subtree.
    if (getPresentationStyle() == STYLE_ORG_CHART)
    {
      DTreeRootItem root = getRoot();

      // Determine the width of the tree based on the widest subtree.
      if (root == null)
        size.width = 0;
      else
        size.width = root.getSubTreeWidth();

      // Account for the decoration insets,
      // This variable is already valued from the superCall.
      ImmInsets insets = getDecoration().getDecorationInsets(this);

      if (insets != null)
        size.width += insets.left + insets.right;
    }


    return size;
  }

  protected void paintCanvasInterior(Graphics g)
  {
    if (getPresentationStyle() == STYLE_ORG_CHART)
    {
      // Collect the visible subtree and paint its its content.
      DTreeRootItem root = getRoot();
      if (root != null)
      {

        // Little check for RTL, if the reported canvas is smaller than the component,
        // increase it to be its width.
        if (getActualReadingDirection() == _READING_DIRECTION_RTL)
        {
          Dimension dInner = getSize();
          Dimension dC = getCanvasSize();

          // In RTL the org chart canvas is widened to at least the component width so mirrored
          // drawing fills the visible area.
          if (dInner.width > dC.width)
          {
            setCanvasSize(dInner.width, dC.height);
          }
        }
        Rectangle bounds = g.getClipBounds();
        _paintOrgChartSubTree(g, bounds, root);
      }
    }

    // Automatically performs general expansion and related decoration repair.
    else
    {
      _paintVerticalTree(g);
    }
  }

  /**
   *
   * NOTE:
   * This method does not update the selection set, this should be terminated
   * by caller.
   */
  private int _getInterleavedRowCount()
  {
    int count = 0;

    DTreeRootItem root = getRoot();
    // Only expanded items are enumerated, so collapsed subtrees add no rows.
    Enumeration enumer = getExpandedEnumeration();

    while (enumer.hasMoreElements())
    {
      DTreeItem item = (DTreeItem) enumer.nextElement();

      // Skip the leaves, independent from root optimization.
      int size = item.getItemCount();

      // If this is a branch other than root.
      if ( (item != root) && (size > 0))
      {
        // Each expanded branch other than the root contributes one row fewer than its child count;
        // leaves contribute zero and the root contributes all its children.
        size--;
      }

      count += size;
    }

    return count;
  }

  private void _paintOrgChartSubTree(Graphics graphics, Rectangle bounds, DTreeItem parent)
  {
    int tsx = parent.getSubTreeX();
    int tsy = parent.getSubTreeY();
    int tsw = parent.getSubTreeWidth();
    int tsh = parent.getSubTreeHeight();

    Rectangle r2 = new Rectangle(tsx, tsy, tsw, tsh);
    // Subtrees wholly outside the clip are skipped, along with all their descendants.
    if (!bounds.intersects(r2))
      return;

    int x = parent.getX();
    int y = parent.getY();
    int w = parent.getSize().width;
    int h = parent.getSize().height;
    int is = getInterLevelSpace();
    int ii = getInterItemSpace();

    // Draw the decoration of this next item only if it is visible.
    r2.x = tsx;
    r2.y = tsy;
    r2.width = tsw;
    // The decoration band covers the full subtree width and the item height plus the level gap
    // that holds the connector lines.
    r2.height = h + is;
    if (bounds.intersects(r2))
    {
      // Get and clear the next area, then draw the decoration into the
      // clip rectangle.
      DTreeDecoration decoration = getDecoration();

      graphics.translate(0, y);
      // The decoration is drawn with only a vertical translation, so it receives the item's x as
      // its indent.
      decoration.paintDecoration(getPaintContext(), graphics, parent, x, h);
      graphics.translate(0, -y);

      // Check if the item is useful.
      r2.x = x;
      r2.y = y;
      r2.width = w;
      r2.height = h;
      // The item itself is only painted when its own rectangle meets the clip, which can be
      // narrower than the band.
      if (bounds.intersects(r2))
      {
        DTreeSelection selection = getSelection();
        DTreeItem focused = getFocusedItem();

        graphics.translate(x, y);
        paintItem(graphics, parent, selection.isSelected(parent), parent == focused, r2.width, r2.height);
        graphics.translate(-x, -y);
      }
    }

    // Now do the children.
    if (parent.isExpanded())
    {
      int items = parent.getItemCount();
      for (int i = 0; i < items; i++)
      {
        _paintOrgChartSubTree(graphics, bounds, parent.getItem(i));
      }
    }

    return;
  }

  private void _paintVerticalTree(Graphics graphics)
  {
    // NOTE:
    // The vertical lines and interleaved look is not the same structure
    // as the orgchart. The main difference is that the size of the internal
    // canvas is completely based on the content of the items, not the
    // subtrees that bound them.

    /*

                                  Drawing Problem for RTL

       The problem is as follows:
       ---------------------------

        Items can be different sizes, as determined by the StyleItem class and possibly
        Item painters if they are ever made avaible for tree items. When a user invokes
        an operation on the tree, such as expand or collapse, the canvas size that
        needs to be preserved (LHS) changes, yet the size of the new internal canvas
        cannot be determined by drawing members which are not visible, since they
        are often too large a region to be iterated repeatedly. Failure of the
        LHS to be toggled results in incorrect scroll calculation and also
        incorrectly painted items (do to a corrupt clip rect).

        This problem has two somewhat manageable solutions, which are trade-offs
        discussed below:

        1) Mirror all the events as described by the javadoc of this class.
        2) Introduce a pre and post paint operation to get an offset from
           the original drawing position.

       Solution #1
       ------------
       This solution seems cleaner at first since it keeps the drawing
       logic the same. However, its requires more performance sacrifice
       since only the updates of the dirty region are required. This
       approach does not allow for that solution, since events are
       translated first. Also, a new canvas size determined only from
       calling a paint on the clip region (without xlated away) is
       desired by              applications and the best source for this information is the
       tree item class, to which the application has view level access.
       This does not allow control by the tree instance.

       Solution #2
       -----------
       This solution gets around the described problem above by leverage
       the canvas mechanism already existing in the group.canvas package
       to provide an ability to pre and post paint. One drawback is
       that user events will be recieved while the scroll/preferred
       calculations may not have occurred yet. However, this pass
       at the code will not be too concerned with that issue, we
       can introduce a flag that locks canvas/scroll request, but uses
       logic similar to a scroll event to reset the Component._scrollInfo
       such that its modification date is newer than that of the last calculation
       of the canvas.

       The second option requires changes to any non-uniform tree structure
       possible. This seems annoying at best, especially for non-uniform trees.

       Fix
       -----
       Considering that we really only care about the scroll positions in
       this case and that we need a safe method to short say whether or
       not the drawing translation has ever exceeded the clip rect
       threshhold, a decision to take the second approach is not a wise one
       at all. So instead, we will take an inbetween solution of the two
       suggested above. Basically..

       We will focus on the coordinates of the tree as a translation from
       the root in the drawing destination. So oddly, we will still
       totally drive the location of this virtual canvas, we won't do
       it by modifying its size, we will do it by calculating the
       amount to translate from (0,0) in the original LTR space. We
       can use this new virtual canvas for scrolling and identify
       hotspots by unxlating the event first - that is, if this virtual
       canvas size has really changed.

       The default superclass behavior should work pretty well actually
       because what will happen in our case is that the canvas size is
       always reported wider than it really is, of course, we need to adjust
       for this. The position we should really use is the virtual canvas origin.
       If the so called width we collect from the actual canvas size is
       greater than the adjusted (mirrored according to root I suppose)
       coordinates system, then use that value instead the adjusted
       value.
    */


    // Phew, lots to do here. Lets look at the RTL case!
    boolean rtl = (getActualReadingDirection() == _READING_DIRECTION_RTL)
                    ? true
                    : false;

    // First figure out what items are in the drawing region
    Rectangle clip = graphics.getClipBounds();

    // Find the first real intersection.
    DTreeItem item = getItemAt(rtl ? getCanvasSize().width : 0, clip.y);
    if (item == null)
      return;

    // Check if the current canvas size is really what it should be,
    // if we are in RTL mode that is.
    // Apple the RTL fix before painting anything.
    int xlate = 0;
    if (rtl)
      xlate = _updateCanvasBounds(clip, item);

    // Now do the translation for RTL if needed.
    graphics.translate(xlate, 0);

    // Prepare.
    DTreeSelection selection = getSelection();
    DTreeItem focused = getFocusedItem();
    DTreeDecoration decoration = getDecoration();
    Dimension size = getCanvasSize();
    int cWidth = size.width;
    ImmInsets insets = decoration.getDecorationInsets(this);

    // Paint the visible queue.
    PaintContext context = getPaintContext();

    // Repair and preview the any leading parents in the decoration.
    _repairDecoration(context, graphics, item.getParent(), decoration,
                      size.width);

    // Loop time!
    while (item != null)
    {
      // Collect offsets and indent
      int x = item.getX();
      int y = item.getY();

      // That does it, we are now behind the clip region.
      if (y > clip.y + clip.height)
        break;

      // Determine the dimensions of the current item.
      Dimension dItem = item.getSize();

      // Until the end.
      // If the item we are looking at does not live in the visible region.
      if ( (y + dItem.height) > clip.y)
      {
        graphics.translate(0, y);
        decoration.paintDecoration(context, graphics, item,
                                   rtl ? (size.width - (x + dItem.width)) : x,
                                   dItem.height);
        graphics.translate(x, 0);
        paintItem(graphics, item, selection.isSelected(item), item == focused,
                  dItem.width, dItem.height);
        graphics.translate( -x, -y);
      }

      int xx = x + dItem.width;

      // Account for the ImmInsets if it's me (as I'm reported).
      if (!rtl)
        xx += insets.right;

      if (xx > cWidth)
        cWidth = xx;

      item = getNextVisibleItem(item);
    }

    // Reset the translation before attempting a canvas size setting.
    graphics.translate( -xlate, 0);

    if (cWidth > size.width)
      setCanvasSize(cWidth, size.height);

    return;
  }

  private int _updateCanvasBounds(Rectangle clip, DTreeItem item)
  {
    // Get dimensional information about the area to be painted
    // and the canvas itself.
    Point orgC = getCanvasOrigin();
    Dimension dInner = getSize();
    Dimension dC = getCanvasSize();

    // For RTL, the width reported by the canvas is from X=0 up to
    // the width of the new (adjusted) canvas.
    int cWidth = dC.width;
    int width = cWidth;

    // Determine the ImmInsets information.
    ImmInsets insets = getDecoration().getDecorationInsets(this);

    // Loop through the items in this clip region and attempt to find
    // the left most item. We care about this when reporting the
    // virtual canvas width in RTL mode.
    while (item != null && item.getY() <= clip.y + clip.height)
    {
      int x = item.getX();

      if (x < width)
      {
        width = x;
      }

      item = getNextVisibleItem(item);
    }

    // Incorporate the interleaved offset if needed.
    if (getPresentationStyle() == STYLE_INTERLEAVED)
      width -= insets.right;

    // Build a new canvas size, if it has grown near the root,
    // toggle the scroll and shift the canvas.
    width = Math.max(cWidth, cWidth - width);

    // Factor in the inner width so the canvas is never narrower than
    // the component.
    if (dInner.width > width)
    {
      width = dInner.width;
    }

    // Good, collect the current scroll position and prepare a new
    // potential position, tweak as needed below.
    int requestX;
    // When the canvas was already at least as wide as the component, the origin moves left by the
    // growth so the right edge stays put; otherwise the canvas is right-aligned to the component.
    if (dC.width >= dInner.width)
      requestX = orgC.x + dC.width - width;
    else
      requestX = dInner.width - width;

    // Only set the scrolll to the end of the scroll pane - considering the
    // size of the new canvas is what it really is alright now.
    storeCanvasOrigin(requestX, orgC.y);

    setCanvasSize(width, dC.height);

    // Update the H adjustable to match the new canvas origin.
    Adjustable hAdj = getHAdjustable();
    if (hAdj != null)
      hAdj.setValue(getHValueOfOffset(requestX));

    // The returned value is how far the origin moved horizontally; the caller translates the
    // graphics by it so items keep their LTR coordinates while appearing shifted.
    return (requestX - orgC.x);
  }

  private void _initDecorations()
  {
    _verticalDecoration      = new DTreeStackingDecoration(new DTreeLineDecoration(), new DTreeButtonDecoration());
    _interleavedDecoration   = new DTreeStackingDecoration(new InterleavedLines(), new InterleavedButtons());
    _orgDecoration           = new DTreeStackingDecoration(new OrgChartLines(), new OrgChartButtons());

    // The decoration for the constructor style becomes active right away.
    setDecoration(getDecoration(_style));
  }

  private void _repairDecoration(PaintContext context,
                                 Graphics     graphics,
                                 DTreeItem      parent,
                                 DTreeDecoration decoration,
                                 int          cWidth)
  {
    // Draw parents and trace from item to the root.
    DTreeRootItem root = getRoot();
    // The walk stops at the root, which gets no decoration of its own; a null parent would not
    // stop it.
    while (parent != root)
    {
      // Collect offsets and indent
      int x = parent.getX();
      int y = parent.getY();
      Dimension dItem = parent.getSize();

      graphics.translate(0, y);
      decoration.paintDecoration(context, graphics, parent,
                                 (getActualReadingDirection() == _READING_DIRECTION_RTL)
                                   ? (cWidth - (x + dItem.width))
                                   : x, dItem.height);
      graphics.translate(0, -y);

      // Collect the parent.
      parent = parent.getParent();
    }
  }

  // Layout style
  private int _style;

  // Local instance of Inter Item/Level spaces.
  private int _itemSpace;
  private int _levelSpace;

  // Decorations mapped to each layout style.
  private DTreeDecoration    _verticalDecoration;
  private DTreeDecoration    _interleavedDecoration;
  private DTreeDecoration    _orgDecoration;


  public static final String RCS_ID = "$Header: StyleTree.java 120.1 2005/06/09 21:48:51 builder ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.style");
}
