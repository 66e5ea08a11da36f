package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.LayoutSentryProperties;
import oracle.apps.fnd.promise.ReferenceException;

/**
 * Time bounds of a sentry. These infinity constants have the same values as those in
 * TimeBrowserObjectProperties.
 */
public interface TimeBrowserSentryProperties extends LayoutSentryProperties
{
  public static final String RCS_ID = "$Header: TimeBrowserSentryProperties.java 115.8 2002/11/24 00:11:21 devuser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser");

  /**
    * This is a value used to represent the "beginning of time,"
    * that is, if a period of time starts at the beginning of time,
    * this value is used to represent the start of time.
    */
  public static final long TIME_NEGATIVE_INFINITY = Long.MIN_VALUE / 8;

  /**
    * This is a value used to represent the "end of time,"
    * that is, if a period of time ends at the end of time,
    * this value is used to represent the ending of time.
    */
  public static final long TIME_POSITIVE_INFINITY = Long.MAX_VALUE / 8;

  /**
   * The ending time may be TIME_POSITIVE_INFINITY.
   */
  public long getStartingTime() throws ReferenceException;
  public long getEndingTime()   throws ReferenceException;
}
