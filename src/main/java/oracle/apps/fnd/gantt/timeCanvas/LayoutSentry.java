package oracle.apps.fnd.gantt.timeCanvas;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This interface describes a sentry which touches the
 * vertical join tree storing all of the LayoutObjects in threads.
 * It supports accessing both topology
 * methods as well as properties of each Sentry.
 */
public interface LayoutSentry extends LayoutSentryTopology,LayoutSentryProperties
{
  /**
   * A node joining the topology and properties views of a sentry.
   */
  public static final String RCS_ID =
    "$Header: LayoutSentry.java 115.6 2002/11/24 00:06:50 devuser ship $";

  /** the version control tage to help out when debugging the field */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.gantt.timeCanvas");

}// end of interface LayoutSentry
