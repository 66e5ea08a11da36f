package oracle.apps.fnd.gantt.timelineManager;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Start of a span on the timeline; time in epoch milliseconds, position in pixels from the
 * timeline's starting time.
 */
public class Division 
  implements Cloneable,Serializable
{
  public final static String RCS_ID = "$Header: Division.java 115.6 2002/11/24 00:17:58 jsmith ship $";
  public final static boolean RCS_ID_RECORDED = 
	VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timelineManager");  /**
   * Construct a Division with the following starting parameters
   * @param startingTime The time at which the <code>Division</code>
   *   starts.
   * @param startingPosition The position (in pixels) at which this
   *   <code>Division</code> starts.
   * @param startingGrouping The {@link Grouping} which denotes the
   *   <code>Division</code>.
   */
  public Division(long startingTime, 
		  double startingPosition, 
		  Grouping startingGrouping)
  {
    this.startingTime = startingTime;
    this.startingGrouping = startingGrouping;
    this.startingPosition = startingPosition;
  }

  /**
   * Get the time at which this <code>Division</code> starts.
   * @return The time (in milliseconds), an absolute time expressed as
   *   the number of milliseconds since 1970.
   */
  public long getStartingTime()
  {
    return startingTime;
  }
  
  /**
   * Get the position (in pixels) at which this 
   * <code>Division</code> begins.
   * @return The starting position (in pixels).
   */
  public double getStartingPosition()
  {
    return startingPosition;
  }

  /**
   * Get the {@link Grouping} whose starting position marks the 
   * beginning-point of this <code>Division</code>.
   * @return The {@link Grouping} marking the start of this
   *   <code>Division</code>.
   */
  public Grouping getStartingGrouping()
  {
    return startingGrouping;
  }
  // ---- Cached instance-level fields, accessor methods, and setters.
  private long startingTime;
  /**
   * Pixel offset relative to the manager's starting time, so it is negative for times before that
   * start.
   */
  private double startingPosition;
  private Grouping startingGrouping;
}
