package oracle.apps.wps.gantt.common.data;

import oracle.apps.fnd.common.VersionInfo;

/**
 ** Utilities to assist with the server specific calculations.
 */
public class CalculationUtils
{
    public final static String RCS_ID = "$Header: CalculationUtils.java 120.0 2005/05/24 17:42:57 builder noship $";
    /**
     * Evaluated once at class load, so the header string is registered with the version registry
     * as a side effect of loading.
     */
    public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.wps.gantt.common.data");

}
