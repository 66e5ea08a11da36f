/*
 * Holds only a version header string, which the static initializer registers with VersionInfo
 * once, when the class loads.
 */
package oracle.apps.wps.gantt.client.filter;

import oracle.apps.fnd.common.VersionInfo;

public class AbstractFilterLovExecutor
{
  public static final String RCS_ID = "$Header: AbstractFilterLovExecutor.java 120.0 2005/05/24 17:47:29 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.wps.gantt.client.filter");
}
