package oracle.apps.fnd.gantt.timelineManager;

import oracle.apps.fnd.common.VersionInfo;

/**
 * A {@link Grouping} that can also tell whether a given time
 * falls into non-working time.
 */
public interface WorkdayProvidingGrouping extends Grouping
{
  public final static String RCS_ID = "$Header: WorkdayProvidingGrouping.java 115.1 2002/11/24 00:18:25 jsmith noship $";
  public final static boolean RCS_ID_RECORDED = 
	VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timelineManager");

  /**
   * Takes epoch milliseconds, like the other Grouping methods.
   */
  public boolean isNonWorkTime(long date);
}
