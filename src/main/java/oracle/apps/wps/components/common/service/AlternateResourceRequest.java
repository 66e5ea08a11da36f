/*
 * Request keyed by job entity ID, operation sequence number and group number, whose service is
 * named by a fixed class-name string.
 */
package oracle.apps.wps.components.common.service;

import oracle.apps.wip.tcf.common.Request;


public class AlternateResourceRequest implements Request {
    static final public String RCS_ID = "$Header: AlternateResourceRequest.java 120.0 2005/05/24 17:46:28 builder noship $";

    public long wipEntityID;
    public long operationSeqNum;
    public long substituteGroupNum;

    public String getServiceClassName() {
        return "oracle.apps.wps.components.server.service.AlternateResourceService";
    }

}
