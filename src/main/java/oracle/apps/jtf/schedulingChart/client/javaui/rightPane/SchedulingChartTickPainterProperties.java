/*
 * Tick painter properties that also carry a timeline manager, which the scheduling chart tick
 * painter reads to find the date range controller and to convert times to pixel positions.
 */
package oracle.apps.jtf.schedulingChart.client.javaui.rightPane;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeline.TickPainterProperties;
import oracle.apps.fnd.gantt.timelineManager.TimelineManager;

// Specialized painter properties for tick painter that need to know
// know about the timeline manager.
//
public class SchedulingChartTickPainterProperties extends TickPainterProperties {
    public static final String RCS_ID = "$Header: SchedulingChartTickPainterProperties.java 115.0 2004/04/23 23:12:36 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
    (RCS_ID, "oracle.apps.jtf.schedulingChart.client.javaui.rightPane");


    /**
     * The manager is fixed at construction, since no setter exists.
     */
    public SchedulingChartTickPainterProperties(TimelineManager timelineMgr) {
        m_timelineMgr = timelineMgr;
    }

    public TimelineManager getTimelineManager() {
        return m_timelineMgr;
    }

    private TimelineManager m_timelineMgr;
}
