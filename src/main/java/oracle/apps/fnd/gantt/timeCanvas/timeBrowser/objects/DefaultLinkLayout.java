package oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects;

import java.awt.Component;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowser;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserArea;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserLinkLayout;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserLinkObject;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserLinkObjectProperties;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserLinkRoot;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserLinkableRegion;
import oracle.apps.fnd.gantt.timeline.TimelineDisplay;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.rehosted.balijle.geom.Point2D;
import oracle.apps.fnd.rehosted.balijle.geom.Rectangle2D;

/**
 * The default layout for an object link.
 */
public class DefaultLinkLayout extends TimeBrowserLinkLayout
{
  /** RCS ID. */
  public static final String    RCS_ID = "$Header: DefaultLinkLayout.java 115.2 2002/11/24 00:12:08 sjchen noship $";

  /** Records RCS ID when class loaded. */
  public static final boolean   RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects");
  
  /** Creates a new DefaultLinkLayout to paint the object link.
      Do not supply any outset values.
    @param linkObject The object to which this link layout
      is being attached.
    @param source The source object completeBounds of this layout
    @param destination The destination object completeBounds of this
      layout
    @param root The link root
    @param sourceX X value for layout unknown on the source
    @param sourceXUnknown Declaration of what this painter can layout
      on the X dimension for the source.  This is the identifying code
      used in TimeBrowserLinkLayout
    @param sourceY Y value for layout unknown on the source
    @param sourceYUnknown Declaration of what this painter can layout
      on the Y dimension for the source.  This is the identifying code
      used in TimeBrowserLinkLayout
    @param destinationX X value for layout unknown on the destination
    @param destinationXUnknown Declaration of what this painter can
      layout on the X dimension for the destination.  This is the
      identifying code used in TimeBrowserLinkLayout
    @param destinationY Y value for layout unknown on the destination
    @param destinationYUnknown Declaration of what this painter can
      layout on the Y dimension for the destination.  This is the
      identifying code used in TimeBrowserLinkLayout
  */
  public DefaultLinkLayout(
    TimeBrowserLinkObject     linkObject,
    TimeBrowserLinkableRegion source,
    TimeBrowserLinkableRegion destination,
    TimeBrowserLinkRoot       root,
    double sourceX, int sourceXUnknown,
    double sourceY, int sourceYUnknown,
    double destinationX, int destinationXUnknown,
    double destinationY, int destinationYUnknown)
  {this(linkObject, source, destination, root,
    sourceX, sourceXUnknown, sourceY, sourceYUnknown,
    destinationX, destinationXUnknown, destinationY, destinationYUnknown,
    0, 0, 0, 0);}
  
  /** Creates a new DefaultLinkLayout to paint the object link.
      
    @param linkObject The object to which this link layout
      is being attached.
    @param source The source object completeBounds of this layout
    @param destination The destination object completeBounds of this
      layout
    @param root The link root
    @param sourceX X value for layout unknown on the source
    @param sourceXUnknown Declaration of what this painter can layout
      on the X dimension for the source.  This is the identifying code
      used in TimeBrowserLinkLayout
    @param sourceY Y value for layout unknown on the source
    @param sourceYUnknown Declaration of what this painter can layout
      on the Y dimension for the source.  This is the identifying code
      used in TimeBrowserLinkLayout
    @param destinationX X value for layout unknown on the destination
    @param destinationXUnknown Declaration of what this painter can
      layout on the X dimension for the destination.  This is the
      identifying code used in TimeBrowserLinkLayout
    @param destinationY Y value for layout unknown on the destination
    @param destinationYUnknown Declaration of what this painter can
      layout on the Y dimension for the destination.  This is the
      identifying code used in TimeBrowserLinkLayout
    @param outsetLeft Outset to apply to the left side of the layout
      bounds for drawing purpose
    @param outsetTop Outset to apply to the top of the layout
      bounds for drawing purpose
    @param outsetRight Outset to apply to the right side of the layout
      bounds for drawing purpose
    @param outsetBottom Outset to apply to the bottom of the layout
      bounds for drawing purpose
  */
  public DefaultLinkLayout(
    TimeBrowserLinkObject     linkObject,
    TimeBrowserLinkableRegion source,
    TimeBrowserLinkableRegion destination,
    TimeBrowserLinkRoot       root,
    double sourceX, int sourceXUnknown,
    double sourceY, int sourceYUnknown,
    double destinationX, int destinationXUnknown,
    double destinationY, int destinationYUnknown,
    double outsetLeft, double outsetTop,
    double outsetRight, double outsetBottom)
  {
    // The field assignments must all be done before the layout call below, because the layout
    // reads them.
    super(linkObject, source, destination, root);
    this.sourceX = sourceX;
    this.sourceXUnknown  = sourceXUnknown;
    this.sourceY = sourceY;
    this.sourceYUnknown = sourceYUnknown;
    this.destinationX = destinationX;
    this.destinationXUnknown  = destinationXUnknown;
    this.destinationY = destinationY;
    this.destinationYUnknown = destinationYUnknown;
    this.outsetLeft = outsetLeft;
    this.outsetTop = outsetTop;
    this.outsetRight = outsetRight;
    this.outsetBottom = outsetBottom;
    // The complete bounds of each end are kept so relayout can tell whether they changed; a null
    // end keeps null.
    sourceBounds = (source != null) ? source.getCompleteBounds() : null;
    destinationBounds =
      (destination != null) ? destination.getCompleteBounds() : null;
    // Computes the initial end points and bounds from the values just stored.
    _layout();
  }

  /** Scales the layout.<br><br>
      Outsets are expected to be unscaled coordinates, whereas the
      scale factors the completeBounds assuming the source and
      destination bounds are already scaled.
    @param scaleX The X scale of the layout
    @param scaleY The Y scale of the layout
  */
  public void scale(double scaleX, double scaleY)
  {
    // The outsets are removed before scaling and added back afterwards, so they stay in unscaled
    // units while the link area is scaled.
    Rectangle2D  bounds = getBounds();
    double  x = bounds.getX(),
            y = bounds.getY(),
            right = bounds.getRight(),
            bottom = bounds.getBottom();

    // Strips the outsets so only the link area itself is scaled.
    x += outsetLeft;
    y += outsetTop;
    right -= outsetRight;
    bottom -= outsetBottom;

    // For example x = 10 with outsetLeft 2 gives 12, scaled by 2 to 24, then back to 22, keeping a
    // 2-unit outset.
    x *= scaleX;
    y *= scaleY;
    right *= scaleX;
    bottom *= scaleY;

    x -= outsetLeft;
    y -= outsetTop;

    // Width and height are rebuilt from the scaled right and bottom with the unscaled right and
    // bottom outsets added back.
    _setBounds(
      x, y,
      right - x + outsetRight,
      bottom - y + outsetBottom);
  }

  /** Translates the layout
    @param dx X translation
    @param dy Y translation
  */
  public void translate(double dx, double dy)
  {
    // Translation moves the bounds only; size and the stored end points are unchanged.
    Rectangle2D  bounds = getBounds();

    _setBounds(
      bounds.getX() + dx,
      bounds.getY() + dy,
      bounds.getWidth(),
      bounds.getHeight());
  }

  /** Relayout occurs whenever the source or destination
      completeBounds have been modified.
  */
  public void relayout()
  {
    // Either end may be null; then only the other end is recomputed.
    TimeBrowserArea       source      = getSource();
    TimeBrowserArea       destination = getDestination();
    TimeBrowserLinkObjectProperties linkObject    = getLinkObject();

    // If any areas are non-null, then we should have the
    // original completeBounds for comparison purposes.  If they
    // are the same as the source/destination bounds, then they
    // are unmodified
    if (
      (sourceBounds != null) &&
      (destinationBounds != null) &&
      (sourceBounds.equals(source.getCompleteBounds())) &&
      (destinationBounds.equals(destination.getCompleteBounds())))
      return;
    
    // If the source has been modified, then lay it out
    if (source != null)
    {
      // Now the source has been modified
      sourceBounds = source.getCompleteBounds();

      // Lay out the source after scaling it with the new bounds
      try
      {
        // Link end points are stored as fractions of the region bounds; a fraction of 0.5 on a
        // 40-wide region at x = 100 gives 120.
        double  sourceScaledX = linkObject.getSourceX(),
                sourceScaledY = linkObject.getSourceY();
        sourceX = (sourceScaledX * sourceBounds.getWidth()) +
          sourceBounds.getX();
        sourceY = (sourceScaledY * sourceBounds.getHeight()) +
          sourceBounds.getY();
      }
      catch(ReferenceException e)
      {}
    }
    
    // If the destination has been modified, then lay it out
    if (destination != null)
    {
      // Now the destination has been modified
      destinationBounds = destination.getCompleteBounds();

      // Lay out the destination after scaling it with the new bounds
      try
      {
        double  destinationScaledX = linkObject.getDestinationX(),
                destinationScaledY = linkObject.getDestinationY();
        destinationX = (destinationScaledX * destinationBounds.getWidth()) +
          destinationBounds.getX();
        destinationY = (destinationScaledY * destinationBounds.getHeight()) +
          destinationBounds.getY();
      }
      catch(ReferenceException e)
      {}
    }
    
    // Bounds are recomputed even when only one end changed, because both end points feed the
    // bounds.
    _layout();
  }

  /** Gets the layout source
   */
  public Point2D getLayoutSource()
  {return(new Point2D.Double(x1, y1));}

  /** Gets the layout destination
   */
  public Point2D getLayoutDestination()
  {return(new Point2D.Double(x2, y2));}

  //////////////////////////////////////////////////////////////////
  //                                                              //
  //                   PROTECTED/PRIVATE                          //
  //                                                              //
  //////////////////////////////////////////////////////////////////

  // Unknown codes: -1 = known coordinate, 1 = above top,
  // 2 = below bottom, 3 = relative, 4 = before start, 5 = after end
  protected void _layout()
  {
    // Layout the source points if they are unknown
    if (sourceXUnknown == -1)
    { // base coordinate
      // A known source coordinate is used as given.
      x1 = sourceX;
    }
    else if (destinationXUnknown == -1)
    { // A relative coordinate
      // A relative source position is only resolved when the destination coordinate is known;
      // otherwise it falls back to 0.
      if (sourceXUnknown == 3)
      { // determine sourceX relative to destinationX
        x1 = destinationX;
      }
      else if (sourceXUnknown == 4)
      { // determine sourceX before the start (unscaled offset)
        // Places the point 10 units before the visible start.
        x1 = -10;
      }
      else if (sourceXUnknown == 5)
      { // determine sourceX after the end (unscaled offset)
        // Places the point 10 units past the manager's width, that is beyond the end.
        x1 = ((TimelineDisplay) getRoot().getBrowser()).getManager().getWidth() + 10;
      }
      else // Handle 'same' by taking the destination's column
        x1 = destinationX;
    }
    else
      x1 = 0;
    // The Y rules mirror the X rules, using codes 1 and 2 for above and below.
    if (sourceYUnknown == -1)
    { // base coordinate
      y1 = sourceY;
    }
    else if (destinationYUnknown == -1)
    { // A relative coordinate
      if (sourceYUnknown == 3)
      { // determine sourceY relative to destinationY
        y1 = destinationY;
      }
      else if (sourceYUnknown == 1)
      { // determine sourceY above the top (unscaled offset)
        y1 = -10;
      }
      else if (sourceYUnknown == 2)
      { // determine sourceY below the bottom (unscaled offset)
        TimeBrowser  browser = getRoot().getBrowser();
        // Height inside the insets converted to unscaled units, plus 10; a 220-high browser with
        // 10-unit insets at scale 2 gives 100 + 10 = 110.
        y1 = (((Component) browser).getSize().height -
          (((TimelineDisplay) browser)._getInsets().top +
          ((TimelineDisplay) browser)._getInsets().bottom)) / browser.getVerticalScale() + 10;
      }
      else // Handle 'same' by taking the destination's row
        y1 = destinationY;
    }
    else
      y1 = 0;

    // Lay out the destination point if it is unknown
    if (destinationXUnknown == -1)
    { // base coordinate
      // The destination rules mirror the source rules, resolving relative codes against the known
      // source coordinate.
      x2 = destinationX;
    }
    else if (sourceXUnknown == -1)
    { // A relative coordinate
      if (destinationXUnknown == 3)
      { // determine destinationX relative to sourceX
        x2 = sourceX;
      }
      else if (destinationXUnknown == 4)
      { // determine destinationX before the start (unscaled offset)
        x2 = -10;
      }
      else if (destinationXUnknown == 5)
      { // determine destinationX after the end (unscaled offset)
        x2 = ((TimelineDisplay) getRoot().getBrowser()).getManager().getWidth() + 10;
      }
      else // Handle 'same' by taking the source's column
        x2 = sourceX;
    }
    else
      x2 = 0;
    if (destinationYUnknown == -1)
    { // base coordinate
      y2 = destinationY;
    }
    else if (sourceYUnknown == -1)
    { // A relative coordinate
      if (destinationYUnknown == 3)
      { // determine destinationY relative to sourceY
        y2 = sourceY;
      }
      else if (destinationYUnknown == 1)
      { // determine destinationY above the top (unscaled offset)
        y2 = -10;
      }
      else if (destinationYUnknown == 2)
      { // determine destinationY below the bottom (unscaled offset)
        TimeBrowser  browser = getRoot().getBrowser();
        y2 = (((Component) browser).getSize().height -
          (((TimelineDisplay) browser)._getInsets().top +
          ((TimelineDisplay) browser)._getInsets().bottom)) / browser.getVerticalScale() + 10;
      }
      else // Handle 'same' by taking the source's row
        y2 = sourceY;
    }
    else
      y2 = 0;

    // Order the coordinates
    double  left = x1, right = x2,
            top = y1, bottom = y2;
    // The end points are ordered so the bounds have a non-negative size whichever way the link
    // runs.
    if (x2 < x1)
    {
      right = x1; left = x2;
    }
    if (y2 < y1)
    {
      bottom = y1; top = y2;
    }

    // Set the bounds
    left -= outsetLeft;
    right += outsetRight;
    top -= outsetTop;
    bottom += outsetBottom;
    // The size includes both end pixels, so a link from x 5 to 8 with no outsets has width 4.
    _setBounds(left, top, right - left + 1, bottom - top + 1);
  }

  /**
   * Complete bounds of each end at the last layout, used by relayout to detect changes.
   */
  private Rectangle2D  sourceBounds;
  private Rectangle2D  destinationBounds;

  private double       sourceX;
  /**
   * Unknown code for sourceX; -1 means the coordinate is known, the other codes are resolved in
   * _layout.
   */
  private int          sourceXUnknown;
  private double       sourceY;
  private int          sourceYUnknown;

  private double       destinationX;
  private int          destinationXUnknown;
  private double       destinationY;
  private int          destinationYUnknown;

  /**
   * Extra space around the link area, kept in unscaled units.
   */
  private double       outsetLeft, outsetTop, outsetRight, outsetBottom;
  
  /**
   * Resolved source and destination points produced by _layout.
   */
  private double       x1, y1, x2, y2;
}
