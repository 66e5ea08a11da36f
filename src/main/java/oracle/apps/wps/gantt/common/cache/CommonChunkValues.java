/*
 * Holds only a version header, which is registered with VersionInfo under the cache package name
 * when the class initializes.
 */
package oracle.apps.wps.gantt.common.cache;

import oracle.apps.fnd.common.VersionInfo;

public class CommonChunkValues {
    public static final String RCS_ID = "$Header: CommonChunkValues.java 120.0 2005/05/24 18:01:42 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.wps.gantt.common.cache");
}
