package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.Promise;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.util.graphics.PainterProperties;

/** 
 * TimeBrowserLinkObjectProperties abstracts the properties used for the
 * layout, painting and input handling of a link: the source point, the
 * destination point and the regions they connect to.
 */
public interface TimeBrowserLinkObjectProperties
  extends Promise
{
  /**
   * A version control system identifier.
   */
  public final static String RCS_ID   =
    "$Header: TimeBrowserLinkObjectProperties.java 115.7 2002/11/24 00:10:01 rroe ship $";
  /**
   * Records the version control system identifier into the class version table.
   */
  public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(
    RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser");


  // --- constants
  /**
   * Connects the link with the container layout header.
   */
  public final static int HEADER = 1;

  /**
   * Connects the link with the container layout footer.
   */
  public final static int FOOTER = 2;


  /**
   * Returns the source x position.
   */
  public        double    getSourceX()
    throws ReferenceException;


  /**
   * Returns the source y position.
   */
  public        double    getSourceY()
    throws ReferenceException;


  /**
   * Returns the source layout area where the link connects, HEADER or
   * FOOTER.
   */
  public        int       getSourceRegion()
    throws ReferenceException;


  /**
   * Returns the destination x position.
   */
  public        double    getDestinationX()
    throws ReferenceException;


  /**
   * Returns the destination y position.
   */
  public        double    getDestinationY()
    throws ReferenceException;


  /**
   * Returns the destination layout area where the link connects, HEADER or
   * FOOTER.
   */
  public        int       getDestinationRegion()
    throws ReferenceException;



  /**
   * Returns a link painter object that paints this link.
   */
  public        TimeBrowserLinkPainter  getLinkPainter()
    throws ReferenceException;


  /**
   * Returns the painter properties of the link.
   */
  public PainterProperties        getLinkProperties()
    throws ReferenceException;


  /**
   * Processes a mouse event on the link.
   */
  public        boolean         processLinkMouseEvent(
                                  TimeBrowserMouseEvent       event,
                                  TimeBrowserLinkAttache      attache)
    throws ReferenceException;


  /**
   * Processes a mouse motion event on the link.
   */
  public        boolean         processLinkMouseMotionEvent(
                                  TimeBrowserMouseEvent       event,
                                  TimeBrowserLinkAttache      attache)
    throws ReferenceException;


}
