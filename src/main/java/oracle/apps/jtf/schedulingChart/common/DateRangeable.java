/*
 * Contract for a span whose start and end are millisecond times, with a test for whether it
 * overlaps another span; DateRange implements it.
 */
package oracle.apps.jtf.schedulingChart.common;

import oracle.apps.fnd.common.VersionInfo;

public interface DateRangeable
{
	public static final String RCS_ID="$Header: DateRangeable.java 115.1 2004/08/26 01:53:14 devuser noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.schedulingChart.common");

	public long getStart();
	public long getEnd();
	public boolean isOverlappingWith(DateRangeable dateRange);
}
