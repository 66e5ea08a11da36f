package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.rehosted.balijle.geom.Point2D;
import oracle.apps.fnd.rehosted.balijle.geom.Rectangle2D;

/**
 * TimeBrowserLinkAttache gives link plug-ins access to the browser for
 * repainting, autoscrolling and dragging.
 */
public interface TimeBrowserLinkAttache
{
  /**
   * A version control system identifier.
   */
  public final static String RCS_ID   =
    "$Header: TimeBrowserLinkAttache.java 115.7 2002/11/24 00:09:46 rroe ship $";
  /**
   * Records the version control system identifier into the class version table.
   */
  public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(
    RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser");



  /**
   * Returns the associated TimeBrowser.
   */
  public TimeBrowser                  getBrowser();


  /**
   * Returns the layout of the link.
   */
  public TimeBrowserLinkLayout        getLinkLayout();


  /**
   * Returns the given canvas rectangle in device coordinates.
   */
  public Rectangle2D                  getDeviceRect(Rectangle2D r);


  /**
   * Marks the link as needing to be repainted.
   */
  public void                         repaintLink();


  /**
   * Returns the last device mouse event coordinate point.
   */
  public Point2D                      getDeviceMouseEventPoint();


  /**
   * Returns the last canvas mouse event coordinate point.
   */
  public Point2D                      getCanvasMouseEventPoint();


  /**
   * Starts the autoscroller.
   */
  public void                         startAutoscroll();


  /**
   * Updates the autoscroller with the given deltas.
   */
  public void                         updateAutoscroll(double deltaX, double deltaY);


  /**
   * Ends the autoscroller with the given deltas.
   */
  public void                         endAutoscroll(double deltaX, double deltaY);


  /**
   * Starts the drag plane.
   */
  public void                         startDrag();


  /**
   * Ends the drag plane.
   */
  public void                         stopDrag();


  /**
   * Moves a layout into the drag plane from its current plane.
   */
  public void                         liftToDragPlane(TimeBrowserContainer layout);


  /**
   * Copies a layout into the drag plane.
   */
  public void                         copyToDragPlane(TimeBrowserContainer layout);


  /**
   * An update to an object in the drag plane.
   */
  public void                         updateInDragPlane(TimeBrowserContainer
    layout);


}
