/*
 * Only records its version header string with VersionInfo, under this package name, when the class
 * is initialized.
 */
package oracle.apps.wps.gantt.client;

import oracle.apps.fnd.common.VersionInfo;

public class BomMode   
{
    public static final String RCS_ID = "$Header: BomMode.java 120.0 2005/05/24 17:34:47 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.wps.gantt.client");

}
