/*
 * No request content or methods; the flag records what VersionInfo.recordClassVersion returns for
 * the header when the class is initialized.
 */
package oracle.apps.wps.gantt.common.service;

import oracle.apps.fnd.common.VersionInfo;

public class FSScheduleRequest 
{
    public final static String RCS_ID = "$Header: FSScheduleRequest.java 120.0 2005/05/24 17:32:42 appldev noship $";
    public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.wps.gantt.common.service");
}
