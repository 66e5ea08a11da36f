/*
 * Merges the generic layout sentry with the time-browser sentry properties, giving one type both
 * navigation and the starting and ending times, with no new members.
 */
package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.LayoutSentry;

public interface TimeBrowserSentry extends LayoutSentry, TimeBrowserSentryProperties
{
  public static final String RCS_ID = "$Header: TimeBrowserSentry.java 115.7 2002/11/24 00:11:16 devuser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser");
}
