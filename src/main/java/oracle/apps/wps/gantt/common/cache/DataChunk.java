package oracle.apps.wps.gantt.common.cache;

/**
 * The base data chunk. Shouldn't need to add anything here.
 */

public interface DataChunk {

    /**
     * Marker for cache chunk classes; it declares no methods.
     */
    public static final String RCS_ID = "$Header: DataChunk.java 120.0 2005/05/24 17:37:20 appldev noship $";
}
