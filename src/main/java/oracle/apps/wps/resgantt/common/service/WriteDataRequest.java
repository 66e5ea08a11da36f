package oracle.apps.wps.resgantt.common.service;

import java.util.Vector;

import oracle.apps.wip.tcf.common.Request;

/**
 * This is used to write the changed (dirty) data back to the server.
 */
public class WriteDataRequest implements Request
{
    public static final String RCS_ID = "$Header: WriteDataRequest.java 120.0 2005/05/24 17:36:03 appldev noship $";
    
    /**
     * The changed objects to write back. The Vector is untyped, so the server must cast each
     * element.
     */
    public Vector dirtyData;
    
    public String toString() { return "<Write Data Request> \n"; }
    
    public String getServiceClassName()
    {
        return "oracle.apps.wps.resgantt.server.service.WriteDataService";
    }
}
