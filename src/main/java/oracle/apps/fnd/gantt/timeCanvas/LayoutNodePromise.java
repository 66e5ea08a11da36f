package oracle.apps.fnd.gantt.timeCanvas;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.graph.NodePromise;

/**
 * This interface describes what is common to both sentry and objects
 * as well as promises which can access both.
 */
public interface LayoutNodePromise extends NodePromise
{
  /**
   * Header string recorded for this class through VersionInfo.
   */
  public static final String RCS_ID =
    "$Header: LayoutNodePromise.java 115.6 2002/11/24 00:06:30 devuser ship $";

  /** the version control tage to help out when debugging the field */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.gantt.timeCanvas");
}// end of interface LayoutNodePromise
