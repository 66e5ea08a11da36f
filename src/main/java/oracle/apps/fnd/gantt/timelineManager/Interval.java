package oracle.apps.fnd.gantt.timelineManager;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;

/**
 * The ultimate container of time and groupings - an <code>Interval</code>.
 * The <code>Interval</code> class defines the beginning and ending of
 * the time-range that is visually shown on the screen.
 */
public class Interval extends Division
  implements Cloneable,Serializable
{
  public final static String RCS_ID = "$Header: Interval.java 115.6 2002/11/24 00:18:10 jsmith ship $";
  public final static boolean RCS_ID_RECORDED = 
  	VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timelineManager");  /**
   * Construct an Interval with the following starting parameters
   * @param startingTime The time at which the <code>Interval</code>
   *   starts.
   * @param endingTime The time at which the <code>Interval</code>
   *   ends.
   * @param startingPosition The position (in pixels) at which this
   *   <code>Interval</code> starts.
   * @param endingPosition The position (in pixels) at which this
   *   <code>Interval</code> ends.
   * @param startingGrouping The {@link Grouping} which denotes the
   *   beginning time of the <code>Interval</code>.
   * @param endingGrouping The {@link Grouping} which denotes the
   *   ending time of the <code>Interval</code>.
   */
  public Interval(long startingTime, long endingTime,
		  double startingPosition, double endingPosition,
		  Grouping startingGrouping,Grouping endingGrouping)
  {
    super(startingTime, startingPosition, startingGrouping);
    this.endingTime = endingTime;
    this.endingGrouping = endingGrouping;
    this.endingPosition = endingPosition;
  }

  /**
   * Get the time at which this <code>Interval</code> ends.
   * @return The time (in milliseconds), an absolute time expressed as
   *   the number of milliseconds since 1970.
   */
  public long getEndingTime()
  {
    return endingTime;
  }
  
  /**
   * Get the position (in pixels) at which this 
   * <code>Interval</code> ends.
   * @return The ending position (in pixels).
   */
  public double getEndingPosition()
  {
    return endingPosition;
  }

  /**
   * Get the {@link Grouping} which marks the 
   * ending-point of this <code>Interval</code>.
   * @return The {@link Grouping} marking the end of this
   *   <code>Interval</code>.
   */
  public Grouping getEndingGrouping()
  {
    return endingGrouping;
  }
  // ---- Cached instance-level fields, accessor methods, and setters.
  private long endingTime;
  private double endingPosition;
  private Grouping endingGrouping;
}
