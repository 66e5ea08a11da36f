/*
 * Empty class whose only content is a version header string, which is recorded with VersionInfo as
 * the class is initialized.
 */
package oracle.apps.wps.gantt.common.data;

import oracle.apps.fnd.common.VersionInfo;

public class CapExceptionActionInfo
{
    public final static String RCS_ID = "$Header: CapExceptionActionInfo.java 120.0 2005/05/24 17:43:03 builder noship $";
    public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.wps.gantt.common.data");

}
