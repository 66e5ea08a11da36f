/*
 * Request carrying one organization ID, set by the constructor, and naming its service through a
 * private field.
 */
package oracle.apps.wps.components.common.service;

import oracle.apps.wip.tcf.common.Request;


public class FDDepartmentRequest implements Request
{
    static final public String RCS_ID = "$Header: FDDepartmentRequest.java 120.0 2005/05/24 17:56:29 builder noship $";


    public long organizationID;

    public FDDepartmentRequest( long organizationID )
    {
	this.organizationID = organizationID;
    }


    public String getServiceClassName()
    {
	return serviceClassName;
    }

    /**
     * Initialized before the constructor body runs, and no code here reassigns it.
     */
    private String serviceClassName = "oracle.apps.wps.components.server.service.FDDepartmentService";
}
