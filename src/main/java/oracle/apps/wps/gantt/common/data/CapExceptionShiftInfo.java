package oracle.apps.wps.gantt.common.data;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Marker class for the info related to a shift's capacity changes
 */
public class CapExceptionShiftInfo
{
    /**
     * Loading the class registers this header string with the version registry for the package.
     */
    public final static String RCS_ID = "$Header: CapExceptionShiftInfo.java 120.0 2005/05/24 17:33:50 builder noship $";
    public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.wps.gantt.common.data");

}
