/*
 * Paints a timeline background: the clipped area is first filled with the weekday color, then,
 * when the manager's scale is at least minimumScale, the grouping's units covering the clip are
 * walked and each is filled with the weekend color if it is non-work time, otherwise with the
 * weekday color. Clip x values are divided by pinch to get manager positions, and manager
 * positions are multiplied by pinch to get pixels.
 */
package oracle.apps.fnd.gantt.timeline;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timelineManager.TimelineManager;
import oracle.apps.fnd.gantt.timelineManager.WorkdayProvidingGrouping;
import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;

public class WorkdayBackgroundPainter extends AbstractPainter {
  // Source control Id String
  public static final String RCS_ID =
      "$Header: WorkdayBackgroundPainter.java 115.3 2002/11/24 00:17:38 asmith noship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID,
                                     "oracle.apps.fnd.gantt.timeline");

  private Color weekday;
  private Color weekend;
  private WorkdayProvidingGrouping grouping;
  private TimelineManager manager;
  /**
   * Below this manager scale only the flat weekday fill is drawn.
   */
  private double minimumScale;
  /**
   * Ratio of painted pixels to manager positions; for example, with pinch 2, clip x 100..300 maps
   * to positions 50..150.
   */
  private double pinch;

  public WorkdayBackgroundPainter(WorkdayProvidingGrouping grouping,
                                  TimelineManager manager,
                                  Color weekday,
                                  Color weekend,
                                  double minimumScale,
                                  double pinch)
  {
    this.grouping = grouping;
    this.manager = manager;
    this.weekday = weekday;
    this.weekend = weekend;
    this.minimumScale = minimumScale;
    this.pinch        = pinch;
  }

  // javadoc inherited
  public Dimension getMinimumSize(PaintContext context) {
    return new Dimension(0, 0);
  }

  public void setWeekday(Color weekday) {
    this.weekday = weekday;
  }

  public void setWeekend(Color weekend) {
    this.weekend = weekend;
  }

  // javadoc inherited
  public void paint(PaintContext context,
                    Graphics graphics,
                    int x,
                    int y,
                    int width,
                    int height) {
    Rectangle clip = graphics.getClipBounds();

    // Without a clip rectangle, the bounds passed to paint are used instead.
    int clipLeft = clip == null ? x : clip.x;
    int clipRight = clip == null ? x + width : clip.x + clip.width;
    int clipTop = clip == null ? y : clip.y;
    int clipBottom = clip == null ? y + height : clip.y + clip.height;

    graphics.setColor(weekday);
    graphics.fillRect(clipLeft, clipTop, clipRight - clipLeft, clipBottom - clipTop);

    if(manager.getScale() < minimumScale) return;

    long start  = manager.getTime(clipLeft / pinch);
    // Snapping back to the start of the unit containing the left edge lets a partly visible first
    // unit be painted from its true start.
    long _start = grouping.getThisUnitStartingTime(start);

    long end  = manager.getTime(clipRight / pinch);

    long currentTime = _start;
    // Each pass advances to the grouping's next unit start, so units are painted until one starts
    // at or after the time at the right clip edge.
    while(currentTime < end) {
      Color color;
      if(grouping.isNonWorkTime(currentTime)) {
        color = weekend;
      } else {
        color = weekday;
      }

      long endTime = grouping.getThisUnitEndingTime(currentTime);

      int actualX        = (int)(manager.getPosition(currentTime) * pinch);
      int actualX2       = (int)(manager.getPosition(endTime) * pinch);

      graphics.setColor(color);
      graphics.fillRect(actualX, clipTop, actualX2 - actualX, clipBottom - clipTop);

      currentTime = grouping.getNextUnitStartingTime(currentTime);
    }
  }
}
