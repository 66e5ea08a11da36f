/*
 * Holds only a version string, which it records with VersionInfo when the class is loaded.
 */
package oracle.apps.wps.gantt.client;

import oracle.apps.fnd.common.VersionInfo;

public class TimelineUnitFactory {
    public static final   String            RCS_ID            = "$Header: TimelineUnitFactory.java 120.0 2005/05/24 17:46:53 appldev noship $";
    public static final   boolean           RCS_ID_RECORDED   =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.wps.gantt.client");
    
}
