package oracle.apps.wps.gantt.common.cache;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Special sentinel chunk that should be used when range keys need to
 * be sorted. For sorted nodes (quantity tree) it should be the node
 * with the smallest attributes - for highest quantity tree that would
 * be min integer. This node should hold its data so that when inserted
 * into the appropriate set (highest quantity) it will always be the
 * first element.
 */

public class LowerBoundSentinelChunk {
    /**
     * Holds only its version header and registration; it defines no sentinel data.
     */
    public static final String RCS_ID = "$Header: LowerBoundSentinelChunk.java 120.0 2005/05/24 17:35:55 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.wps.gantt.common.cache");
}
