/*
 * Supplies a "today" rule to a scheduling timeline manager, shifting the current time by an offset
 * in milliseconds. getTime() adds the offset to the system clock on each call. setAmountOfOffset
 * replaces the offset, and every later call uses the new value; for example, an offset of
 * -3,600,000 returns a time one hour earlier than the clock.
 */
package oracle.apps.jtf.schedulingChart.client.javaui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeline.TodayRule;
import oracle.apps.jtf.schedulingChart.client.javaui.rightPane.SchedulingTimelineManager;

public class TodayTimezoneRule extends TodayRule
{

    public static final String RCS_ID = "$Header: TodayTimezoneRule.java 115.1 2004/07/22 20:07:54 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.jtf.schedulingChart.client.javaui");

    public TodayTimezoneRule( SchedulingTimelineManager manager, long offsetInMili )
    {
      super( manager );

      m_lOffsetInMili = offsetInMili;
    }

    public void setAmountOfOffset( final long offsetInMili )
    {
        m_lOffsetInMili = offsetInMili;
    }

	// Current time shifted by the configured offset.
	public long getTime()
	{
	  // Computed fresh on every call, so the result moves with the clock; a zero offset returns
	  // the system time unchanged.
	  return ( System.currentTimeMillis() + m_lOffsetInMili );
	}

	private long m_lOffsetInMili;
}
