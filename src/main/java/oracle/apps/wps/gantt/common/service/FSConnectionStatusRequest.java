/*
 * Holds only a header constant and a boolean that VersionInfo.recordClassVersion returns when the
 * class is initialized, with no request fields.
 */
package oracle.apps.wps.gantt.common.service;

import oracle.apps.fnd.common.VersionInfo;

public class FSConnectionStatusRequest 
{
    public final static String RCS_ID = "$Header: FSConnectionStatusRequest.java 120.0 2005/05/24 17:33:29 appldev noship $";
    public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.wps.gantt.common.service");
}
