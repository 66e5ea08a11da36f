/*
 * Request naming a job by wipEntityID, which is public and zero until set, for the server lock
 * service.
 */
package oracle.apps.wps.resgantt.common.service;

import oracle.apps.wip.tcf.common.Request;

public class LockRequest implements Request
{

    public static final String RCS_ID =
        "$Header: LockRequest.java 120.0 2005/05/24 18:02:04 appldev noship $";

    public long wipEntityID;


    public String getServiceClassName()
    {
        return "oracle.apps.wps.resgantt.server.service.LockService";
    }

    /**
     * Shows the entity ID inside brackets, for example LockRequest[42].
     */
    public String toString()
    {
        return "LockRequest[" + wipEntityID + "]";
    }
}
