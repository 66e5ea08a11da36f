/*
 * Holds no chunk data; its only members are a version header and the flag returned when
 * VersionInfo records it.
 */
package oracle.apps.wps.gantt.common.cache;

import oracle.apps.fnd.common.VersionInfo;

/**
 * The element configuration chunk.
 *
 */

public class ElementStateChunk {
    public static final String RCS_ID = "$Header: ElementStateChunk.java 120.0 2005/05/24 17:51:39 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.wps.gantt.common.cache");

}
