/*
 * Declares only a header constant and a static flag that VersionInfo sets when it records that
 * constant at class initialization.
 */
package oracle.apps.wps.gantt.common.service;

import oracle.apps.fnd.common.VersionInfo;

public class LovReply

{
    public final static String RCS_ID = "$Header: LovReply.java 120.0 2005/05/24 18:11:27 appldev noship $";
    public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.wps.gantt.common.service");
}
