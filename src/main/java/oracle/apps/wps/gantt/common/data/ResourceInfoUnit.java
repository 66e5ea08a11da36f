package oracle.apps.wps.gantt.common.data;

import oracle.apps.fnd.common.VersionInfo;

/**
 * A unit of information by which the Gantt server resources are divided.
 */
public class ResourceInfoUnit
{
    /**
     * Loading the class registers this header string with the version registry for the package.
     */
    public final static String RCS_ID = "$Header: ResourceInfoUnit.java 120.0 2005/05/24 17:59:30 builder noship $";
    public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.wps.gantt.common.data");

}
