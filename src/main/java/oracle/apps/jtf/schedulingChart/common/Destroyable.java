/*
 * Contract for objects that drop their references on request through destroy(), as DateRange,
 * DateRangeController and DateRangeRetainer do.
 */
package oracle.apps.jtf.schedulingChart.common;

import oracle.apps.fnd.common.VersionInfo;

public interface Destroyable
{
	public static final String RCS_ID="$Header: Destroyable.java 115.2 2004/05/11 17:42:41 devuser noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.schedulingChart.common");

	public void destroy();
}
