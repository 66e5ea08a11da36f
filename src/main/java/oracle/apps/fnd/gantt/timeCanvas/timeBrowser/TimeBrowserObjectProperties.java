package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.LayoutObjectProperties;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.util.graphics.PainterProperties;
import oracle.ewt.painter.Painter;

/**
 * Properties a time browser object supplies for layout, painting and mouse handling. Every getter
 * may throw ReferenceException, so callers must handle it.
 */
public interface TimeBrowserObjectProperties extends LayoutObjectProperties
{
  public static final String RCS_ID = "$Header: TimeBrowserObjectProperties.java 115.10 2002/11/24 00:11:00 devuser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser");

  /**
    * This is a value used to represent the "beginning of time,"
    * that is, if a period of time starts at the beginning of time,
    * this value is used to represent the start of time.
    */
  public static final long TIME_NEGATIVE_INFINITY = Long.MIN_VALUE / 8;

  /**
    * This is a value used to represent the "end of time,"
    * that is, if a period of time ends at the end of time,
    * this value is used to represent the ending of time.
    */
  public static final long TIME_POSITIVE_INFINITY = Long.MAX_VALUE / 8;

  /**
   * Start and end times are longs and may be TIME_NEGATIVE_INFINITY or TIME_POSITIVE_INFINITY for
   * unbounded periods.
   */
  public long   getStartingTime()           throws ReferenceException;
  public long   getEndingTime()             throws ReferenceException;
  /**
   * Overhangs are doubles, separate from the long start and end times.
   */
  public double getLeftOverhang()           throws ReferenceException;
  public double getRightOverhang()          throws ReferenceException;
  public Painter getBackgroundPainter()     throws ReferenceException;
  public PainterProperties getBackgroundProperties() throws ReferenceException;
  public Painter getHeaderPainter()         throws ReferenceException;
  public PainterProperties getHeaderProperties() throws ReferenceException;
  /**
   * Each mouse handler returns a boolean and receives the event together with an attache.
   */
  public boolean processHeaderMouseEvent(TimeBrowserMouseEvent mouseEvent, TimeBrowserAttache attache) throws ReferenceException;
  public boolean processHeaderMouseMotionEvent(TimeBrowserMouseEvent mouseEvent, TimeBrowserAttache attache) throws ReferenceException;
  public Painter getFooterPainter()         throws ReferenceException;
  public PainterProperties getFooterProperties() throws ReferenceException;
  public boolean processFooterMouseEvent(TimeBrowserMouseEvent mouseEvent, TimeBrowserAttache attache) throws ReferenceException;
  public boolean processFooterMouseMotionEvent(TimeBrowserMouseEvent mouseEvent, TimeBrowserAttache attache) throws ReferenceException;
  /**
   * The check methods take the same arguments as the process methods and also return a boolean.
   */
  public boolean checkChildMouseEvent(TimeBrowserMouseEvent mouseEvent, TimeBrowserAttache attache) throws ReferenceException;
  public boolean checkChildMouseMotionEvent(TimeBrowserMouseEvent mouseEvent, TimeBrowserAttache attache) throws ReferenceException;
  public boolean processBodyMouseEvent(TimeBrowserMouseEvent mouseEvent, TimeBrowserAttache attache) throws ReferenceException;
  public boolean processBodyMouseMotionEvent(TimeBrowserMouseEvent mouseEvent, TimeBrowserAttache attache) throws ReferenceException;
}
