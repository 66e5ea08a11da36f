package oracle.apps.fnd.gantt.timelineManager;

import oracle.apps.fnd.common.VersionInfo;

/**
 * The base interface that all custom <code>Grouping</code>
 * classes must implement.  The base <code>Grouping</code>
 * definition provides the needed support in getting the
 * boundary limiting-times (both starting and ending times)
 * that "cordon-off" any time in the grouping.
 */
public interface Grouping
{
  public final static String RCS_ID = "$Header: Grouping.java 115.6 2002/11/24 00:18:04 jsmith ship $";
  public final static boolean RCS_ID_RECORDED = 
	VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timelineManager");
	
  /**
   * TimelineManager uses groupings as hashtable keys, so equals and hashCode decide whether cached
   * intervals are reused.
   */
  public String getName();
  /**
   * Returns the starting date of the grouping with this grouping.
   */
  public long getThisUnitStartingTime(long input);
  /**
   * Returns the ending date of the grouping with this grouping.
   */
  public long getThisUnitEndingTime(long input);
  /**
   * Returns the starting date of the grouping immediately following 
   * the grouping specified by the date input.
   */
  public long getNextUnitStartingTime(long input);
  /**
   * Returns the starting date of the grouping just preceeding 
   * the grouping specified by the date input.
   */
  public long getPriorUnitStartingTime(long input);  
  /**
   * A boolean method specifying whether or not the support classes 
   * consider the date parameter part of this unit.
   */
  public boolean isInUnit(long input);
}
