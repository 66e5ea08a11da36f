/*
 * Carries no message data; its static fields hold a header string and the VersionInfo registration
 * result set at class initialization.
 */
package oracle.apps.wps.gantt.common.service;

import oracle.apps.fnd.common.VersionInfo;

public class FndMessageRequest

{
    public final static String RCS_ID = "$Header: FndMessageRequest.java 120.0 2005/05/24 18:09:08 appldev noship $";
    public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.wps.gantt.common.service");
}
