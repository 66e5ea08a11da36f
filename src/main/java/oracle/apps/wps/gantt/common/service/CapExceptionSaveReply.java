/*
 * Holds a header string and a flag assigned from VersionInfo.recordClassVersion when the class is
 * initialized, and nothing else.
 */
package oracle.apps.wps.gantt.common.service;

import oracle.apps.fnd.common.VersionInfo;

public class CapExceptionSaveReply 
{
    public final static String RCS_ID = "$Header: CapExceptionSaveReply.java 120.0 2005/05/24 17:35:38 appldev noship $";
    public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.wps.gantt.common.service");
}
