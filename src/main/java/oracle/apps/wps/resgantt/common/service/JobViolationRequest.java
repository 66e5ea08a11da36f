/*
 * Immutable request for one job, keyed by a final wipEntityId set in the constructor. It names the
 * server exception service as its handler.
 */
package oracle.apps.wps.resgantt.common.service;

import oracle.apps.wip.tcf.common.Request;

public class JobViolationRequest  implements Request
{
    
    public static final String RCS_ID = "$Header: JobViolationRequest.java 120.0 2005/05/24 17:37:13 appldev noship $";
    
    public final long wipEntityId;
    
    public JobViolationRequest(long wipEntityId)
    {
        this.wipEntityId = wipEntityId;
    }
    
    public String getServiceClassName()
        {
            return "oracle.apps.wps.resgantt.server.service.JobExceptionService";
        }
    
    /**
     * Returns only the entity ID as decimal text.
     */
    public String toString()
        {
            return new Long(wipEntityId).toString();
        }

}
