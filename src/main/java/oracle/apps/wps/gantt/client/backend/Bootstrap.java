/*
 * Records this package's version string with VersionInfo when the class is initialized, through a
 * static boolean field.
 */
package oracle.apps.wps.gantt.client.backend;

import oracle.apps.fnd.common.VersionInfo;

// ----------------
/**
 * Records the class version of this package.
 */
public class Bootstrap
{
  public static final String RCS_ID = "$Header: Bootstrap.java 120.0 2005/05/24 17:47:35 builder noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.wps.gantt.client.backend");
}
