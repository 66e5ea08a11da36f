/*
 * Context passed with a mouse event to a time-browser object's process and check methods. It gives
 * access to the browser, region and container, device geometry, repaint requests, the mouse point
 * in device and canvas coordinates, and the autoscroll and drag-plane operations.
 */
package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.rehosted.balijle.geom.Point2D;
import oracle.apps.fnd.rehosted.balijle.geom.Rectangle2D;

public interface TimeBrowserAttache
{
  public static final String RCS_ID="$Header: TimeBrowserAttache.java 115.7 2002/11/24 00:08:18 devuser ship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.gantt.timeCanvas.timeBrowser");


  public TimeBrowser getBrowser();

  public TimeBrowserRegion getRegion();

  public TimeBrowserContainer getContainer();



  public Rectangle2D getDeviceRect();

  public Rectangle2D getDeviceRect(Rectangle2D rect);



  public void repaintRegion();

  public void repaintAlteredDamage();


  /**
   * Two mouse points are offered: one in device coordinates and one in canvas coordinates.
   */
  public Point2D getDeviceMouseEventPoint();

  public Point2D getCanvasMouseEventPoint();


  public void startAutoscroll();

  public void updateAutoscroll(double x,double y);

  public void endAutoscroll(double x,double y);


  public void startDrag();

  public void stopDrag();

  public void liftToDragPlane(TimeBrowserContainer container);

  public void copyToDragPlane(TimeBrowserContainer container);

  public TimeBrowserLinkRoot getDragLinkRoot();

  public void updateInDragPlane(TimeBrowserContainer container);
}
