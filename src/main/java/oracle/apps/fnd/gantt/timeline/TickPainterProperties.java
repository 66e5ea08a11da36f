package oracle.apps.fnd.gantt.timeline;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.graphics.PainterProperties;
import oracle.ewt.painter.PaintContext;

/**
 * Encapsulates the properties and specific painting context for painting
 * ticks on the timeline.
 *
 * @see PainterProperties
 */
public class TickPainterProperties implements PainterProperties
{
  public static final String RCS_ID =
    "$Header: TickPainterProperties.java 115.6 2002/11/24 00:17:04 asmith ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeline");

  // Static variables
  public static final int LEFT_TO_RIGHT = 0;
  public static final int RIGHT_TO_LEFT = 1;
  public static final int TOP_TO_BOTTOM = 2;
  public static final int BOTTOM_TO_TOP = 3;

  public static final int TICKS_DOWN = 0;
  public static final int TICKS_UP = 1;
  /**
   * The left and right values reuse the down and up codes, as they apply only to vertical
   * timelines.
   */
  public static final int TICKS_LEFT = 0;
  public static final int TICKS_RIGHT = 1;

  // Construction
  public TickPainterProperties()
  {
  }

  // Painter properties
  public Range getRange()
  {
    return _range;
  }

  public void setRange(Range range)
  {
    _range = range;
  }

  /**
   * What is the orientation (direction) of the timeline.
   */
  public int getTimelineOrientation()
  {
    return( _timelineOrientation );
  }

  public void setTimelineOrientation( int orientation )
  {
    _timelineOrientation = orientation;
  }

  /**
   * Up or down for horizontal ticks, left or right for vertical ticks.
   */
  public int getTickDirection()
  {
    return( _tickDirection );
  }

  public void setTickDirection( int tickDir )
  {
    _tickDirection = tickDir;
  }

  /**
   * The timeline that we're on.
   */
  public TimelineDisplay getTimeline()
  {
    return( _timeline );
  }

  public void setTimeline( TimelineDisplay timeline )
  {
    _timeline = timeline;
  }

  public boolean isPrinting()
  {
    return _printing;
  }

  public void setPrinting( boolean printing )
  {
    _printing = printing;
  }

  /**
   * Get a context encapsulating all our various properties.
   */
  public PaintContext getConfiguredPaintContext( PaintContext c )
  {
    // A new wrapping context is built on every call, tied to these properties and the given
    // context.
    return( new ConfiguredContext( this, c ) );
  }



  // Class vars
  private int _tickDirection;
  private int _timelineOrientation;
  private Range _range;
  private TimelineDisplay _timeline;
  private boolean _printing;
}
