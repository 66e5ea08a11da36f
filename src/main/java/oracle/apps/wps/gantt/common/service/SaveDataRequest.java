/*
 * Request that holds an array of cache chunks in a public field and names the server
 * SaveDataService class. The constructor stores the array reference as given, without copying it
 * or checking it for null.
 */
package oracle.apps.wps.gantt.common.service;

import oracle.apps.fnd.promise.cache.Chunk;
import oracle.apps.wip.tcf.common.Request;

/**
 * Save the chunks.
 **/

public class SaveDataRequest
        implements Request
{

    public final static String RCS_ID = "$Header: SaveDataRequest.java 120.0 2005/05/24 17:29:47 appldev noship $";

    public Chunk[] chunks;

    public SaveDataRequest( Chunk[] chunks_ )
    {
        chunks = chunks_;
    } // SaveDataRequest

    public String getServiceClassName()
    {
        return "oracle.apps.wps.gantt.server.service.SaveDataService";
    }

    /**
     * Returns a fixed label without reading chunks, so the log text stays short however many
     * chunks there are, and it works even when the array is null.
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        buf.append( "SaveDataRequest[too much data possible]" );
        return buf.toString();
    }

} // SaveDataRequest
