/*
 * A time-browser object node in a template graph, built on TemplatedLayoutObject, that supplies
 * link navigation and defaults. The final navigation methods read edge 4 for the outward link
 * chain and edge 5 for the inward chain, cast the node there to TimeBrowserLinkSentry, and offer a
 * presence test for each edge. All remaining methods return neutral values that a subclass may
 * override: the first child for any time window, equality in comparisons, a very wide time span,
 * zero overhang, no painters and no handled mouse events.
 */
package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.LayoutSentry;
import oracle.apps.fnd.gantt.timeCanvas.TemplatedLayoutObject;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.graph.template.TemplateNodePromise;
import oracle.apps.fnd.promise.graph.template.TemplateWalker;
import oracle.apps.fnd.util.graphics.PainterProperties;
import oracle.ewt.painter.Painter;

public class TemplatedTimeBrowserObject extends TemplatedLayoutObject implements TimeBrowserObject
{
  public static final String RCS_ID="$Header: TemplatedTimeBrowserObject.java 115.14 2002/11/24 00:07:52 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.gantt.timeCanvas.timeBrowser");

  public static final int DEGREE=6;
  public static final int FIRST_OUTWARD_LINK_EDGE=4;
  /**
   * The link edges 4 and 5 stay below DEGREE of 6; edges 0 to 3 go unnamed here.
   */
  public static final int FIRST_INWARD_LINK_EDGE=5;


  public TemplatedTimeBrowserObject(TemplateNodePromise template,TemplateWalker walker)
  {
    super(template,walker);
  }


  public LayoutSentry moveToFirstOnscreenChild(long start,long end) throws ReferenceException
  {
    return moveToFirstChild();
  }


  public final TimeBrowserLinkSentry moveToFirstOutwardLink() throws ReferenceException
  {
    // Call isOutwardLinkPresent first when the object may have no outward links, since the cast
    // applies to whatever edge 4 yields.
    return (TimeBrowserLinkSentry)moveToNode(FIRST_OUTWARD_LINK_EDGE);
  }


  public final boolean isOutwardLinkPresent() throws ReferenceException
  {
    return isNodePresentOnEdge(FIRST_OUTWARD_LINK_EDGE);
  }


  public final TimeBrowserLinkSentry moveToFirstInwardLink() throws ReferenceException
  {
    return (TimeBrowserLinkSentry)moveToNode(FIRST_INWARD_LINK_EDGE);
  }


  public final boolean isInwardLinkPresent() throws ReferenceException
  {
    return isNodePresentOnEdge(FIRST_INWARD_LINK_EDGE);
  }


  public int compare(TimeBrowserObjectTopology object) throws ReferenceException
  {
    // A result of 0 treats this object as equal to any other in ordering.
    return 0;
  }


  public long getStartingTime() throws ReferenceException
  {
    // Both time bounds are the long extremes divided by 8, -2^60 and 2^60-1, so their difference
    // of 2^61-1 fits in a long where the full extremes would overflow.
    return Long.MIN_VALUE/8;
  }


  public long getEndingTime() throws ReferenceException
  {
    return Long.MAX_VALUE/8;
  }


  public double getLeftOverhang() throws ReferenceException
  {
    return 0.0;
  }


  public double getRightOverhang() throws ReferenceException
  {
    return 0.0;
  }


  public void calculateLinks(TimeBrowserContainer container) throws ReferenceException
  {
    // nothing to do here...
  }


  public Painter getBackgroundPainter() throws ReferenceException
  {
    // The background, header and footer painters and their properties are all null by default.
    return null;
  }


  public PainterProperties getBackgroundProperties() throws ReferenceException
  {
    return null;
  }


  public Painter getHeaderPainter() throws ReferenceException
  {
    return null;
  }


  public PainterProperties getHeaderProperties() throws ReferenceException
  {
    return null;
  }


  public boolean processHeaderMouseEvent(
    TimeBrowserMouseEvent event,TimeBrowserAttache attache)
      throws ReferenceException
  {
    // Each mouse method returns false, including the checkChild pair, so every event passes
    // through unhandled.
    return false;
  }


  public boolean processHeaderMouseMotionEvent(
    TimeBrowserMouseEvent event,TimeBrowserAttache attache)
      throws ReferenceException
  {
    return false;
  }


  public Painter getFooterPainter() throws ReferenceException
  {
    return null;
  }


  public PainterProperties getFooterProperties() throws ReferenceException
  {
    return null;
  }


  public boolean processFooterMouseEvent(
    TimeBrowserMouseEvent event,TimeBrowserAttache attache)
      throws ReferenceException
  {
    return false;
  }


  public boolean processFooterMouseMotionEvent(
    TimeBrowserMouseEvent event,TimeBrowserAttache attache)
      throws ReferenceException
  {
    return false;
  }


  public boolean checkChildMouseEvent(
    TimeBrowserMouseEvent event,TimeBrowserAttache attache)
      throws ReferenceException
  {
    return false;
  }


  public boolean checkChildMouseMotionEvent(
    TimeBrowserMouseEvent event,TimeBrowserAttache attache)
      throws ReferenceException
  {
    return false;
  }


  public boolean processBodyMouseEvent(
    TimeBrowserMouseEvent event,TimeBrowserAttache attache)
      throws ReferenceException
  {
    return false;
  }


  public boolean processBodyMouseMotionEvent(
    TimeBrowserMouseEvent event,TimeBrowserAttache attache)
      throws ReferenceException
  {
    return false;
  }
}
