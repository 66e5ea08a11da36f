/*
 * Property holder for mode painters, extending TickPainterProperties. It records the Mode being
 * drawn and whether it is the major or minor level. It also records the cell's start and end times
 * and, for each of the starting and ending edge, a tick painter, grouping and width. The setters
 * store values as given, with no checks and no events.
 */
package oracle.apps.fnd.gantt.timeline;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timelineManager.Grouping;
import oracle.ewt.painter.Painter;

public class ModePainterProperties extends TickPainterProperties
{
  // variables for RCS ID string:
  public static final String RCS_ID ="$Header: ModePainterProperties.java 115.6 2002/11/24 00:16:19 ajones ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeline");


  public Mode getMode()
  {
    return _mode;
  }


  public void setMode(Mode mode)
  {
    _mode = mode;
  }


  /**
   * True for the major level, false for the minor level. It defaults to false.
   */
  public boolean isMajor()
  {
    return _major;
  }


  public void setMajor(boolean major)
  {
    _major = major;
  }


  public long getModeStartingTime()
  {
    return _startingTime;
  }


  public void setModeStartingTime(long time)
  {
    _startingTime = time;
  }


  public long getModeEndingTime()
  {
    return _endingTime;
  }


  public void setModeEndingTime(long time)
  {
    _endingTime = time;
  }


  public Painter getStartingTickPainter()
  {
    return _startingTickPainter;
  }


  public void setStartingTickPainter(Painter painter)
  {
    _startingTickPainter = painter;
  }


  public Grouping getStartingTickGrouping()
  {
    return _startingTickGrouping;
  }


  public void setStartingTickGrouping(Grouping spanning)
  {
    _startingTickGrouping = spanning;
  }


  public int getStartingTickWidth()
  {
    return _startingTickWidth;
  }


  public void setStartingTickWidth(int width)
  {
    _startingTickWidth = width;
  }


  public Painter getEndingTickPainter()
  {
    return _endingTickPainter;
  }


  public void setEndingTickPainter(Painter painter)
  {
    _endingTickPainter = painter;
  }


  public Grouping getEndingTickGrouping()
  {
    return _endingTickGrouping;
  }


  public void setEndingTickGrouping(Grouping spanning)
  {
    _endingTickGrouping = spanning;
  }


  public int getEndingTickWidth()
  {
    return _endingTickWidth;
  }


  public void setEndingTickWidth(int width)
  {
    _endingTickWidth = width;
  }


  private Mode _mode;
  private boolean _major;
  /**
   * No ordering between start and end is enforced here.
   */
  private long _startingTime;
  private long _endingTime;
  private Painter _startingTickPainter;
  private Grouping _startingTickGrouping;
  /**
   * Widths are stored unchecked and default to 0, the same as the ending width.
   */
  private int _startingTickWidth;
  private Painter _endingTickPainter;
  private Grouping _endingTickGrouping;
  private int _endingTickWidth;
}
