/*
 * Declares a rectangular area of a time browser bound to an object and a parent container. Its
 * geometry comes as plain bounds and as complete bounds, with separate left and right overhang
 * values. It paints itself with an event dispatcher and reports, through a boolean, whether it
 * handled a mouse or motion event.
 */
package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import java.awt.Graphics;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.rehosted.balijle.geom.Dimension2D;
import oracle.apps.fnd.rehosted.balijle.geom.Point2D;
import oracle.apps.fnd.rehosted.balijle.geom.Rectangle2D;

public interface TimeBrowserArea
{
  public static final String RCS_ID="$Header: TimeBrowserArea.java 115.8 2002/11/24 00:08:12 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.gantt.timeCanvas.timeBrowser");

  public TimeBrowserObjectProperties getObject();

  public TimeBrowserContainer getParent();

  public Rectangle2D getBounds();

  public Point2D getPosition();

  public Dimension2D getSize();

  public double getX();

  public double getY();

  public double getWidth();

  public double getHeight();

  /**
   * The complete set offers X and width forms but no Y or height forms.
   */
  public Rectangle2D getCompleteBounds();

  public Point2D getCompletePosition();

  public Dimension2D getCompleteSize();

  public double getCompleteX();

  public double getCompleteWidth();

  public double getLeftOverhang();

  public double getRightOverhang();





  public void paint(Graphics g,TimeBrowserEventDispatcher dispatcher)
    throws ReferenceException;





  public boolean handleMouseEvent(TimeBrowserMouseEvent event)
    throws ReferenceException;


  public boolean handleMouseMotionEvent(TimeBrowserMouseEvent event)
    throws ReferenceException;
}
