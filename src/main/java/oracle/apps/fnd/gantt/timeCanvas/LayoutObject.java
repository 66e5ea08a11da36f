package oracle.apps.fnd.gantt.timeCanvas;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This interface describes any object in the join tree which is a
 * LayoutObject including things like rows, columns, baselines,
 * and cells. It supports both topology methods as well as topology
 * based promises and methods for getting at the properties of each
 * object.
 */
public interface LayoutObject extends LayoutObjectTopology,LayoutObjectProperties
{
  /**
   * Combines the topology and properties views into the single type returned by topology
   * navigation.
   */
  public static final String RCS_ID =
    "$Header: LayoutObject.java 115.6 2002/11/24 00:06:35 devuser ship $";

  /** the version control tage to help out when debugging the field */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.gantt.timeCanvas");
}// end of interface LayoutObject
