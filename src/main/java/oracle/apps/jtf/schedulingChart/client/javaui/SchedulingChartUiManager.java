/*
 * Keeps a process-wide Hashtable that maps a Graph to the TimelineManager drawing it. This lets
 * code holding only the graph find its manager later. Callers add an entry when a chart is built
 * and remove it by manager value when that chart is destroyed; Hashtable synchronizes each call.
 */
package oracle.apps.jtf.schedulingChart.client.javaui;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timelineManager.TimelineManager;
import oracle.apps.fnd.promise.graph.Graph;
import oracle.apps.jtf.schedulingChart.common.Destroyable;
import oracle.apps.jtf.schedulingChart.util.Util;

public class SchedulingChartUiManager implements Destroyable
{
    public static final String RCS_ID = "$Header: SchedulingChartUiManager.java 115.0 2004/04/22 03:56:36 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.jtf.schedulingChart.client.javaui");

  public static TimelineManager getTimelineManager( Graph pGraph )
  {
    // Returns null when no manager is registered for the graph.
    return (TimelineManager)m_timelineManagerTable.get( pGraph );
  }

  public static void addTimelineManager( Graph pGraph, TimelineManager pTimelineManager )
  {
    // A second registration under the same graph replaces the earlier manager; Hashtable rejects
    // null keys and values with NullPointerException.
    m_timelineManagerTable.put( pGraph, pTimelineManager );
  }

  public static void removeTimelineManager( TimelineManager pTimelineManager )
  {
    // Managers are stored as values keyed by graph.
    m_timelineManagerTable.values().remove( pTimelineManager );
  }

  public void destroy()
  {
    // Acts on the shared static table, not on per-instance state.
    Util.removeFrom(m_timelineManagerTable);
  }

	private static Hashtable m_timelineManagerTable = new Hashtable();

}
