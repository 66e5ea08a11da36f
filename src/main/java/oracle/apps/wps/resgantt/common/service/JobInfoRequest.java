/*
 * Request carrying a single wipEntityID, which is public and zero until set, for the server job
 * info service.
 */
package oracle.apps.wps.resgantt.common.service;

import oracle.apps.wip.tcf.common.Request;

public class JobInfoRequest implements Request {
    
    public static final String RCS_ID = "$Header: JobInfoRequest.java 120.0 2005/05/24 17:39:50 appldev noship $";
    
    public long wipEntityID;
    
    
    public JobInfoRequest() {
    }
    
    public String getServiceClassName() {
        return "oracle.apps.wps.resgantt.server.service.JobInfoService";
    }
    
    /**
     * Builds a two-line label that shows the entity ID.
     */
    public String toString() {
        String s = "<Job Info Request> \n Wip Entity ID " + wipEntityID;
        return s;
    }
    
}
