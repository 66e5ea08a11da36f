package oracle.apps.wps.resgantt.common.service;

import oracle.apps.wip.tcf.common.Request;

/**
 * PreferenceResourceRequest
 * The request implementation to support the retrieval of department and resources
 * for a user's preference information.
 */
public class PreferenceResourceRequest implements Request
{
    public static final String RCS_ID = "$Header: PreferenceResourceRequest.java 120.0 2005/05/24 17:44:34 appldev noship $";

    public String getServiceClassName()
    {
        return "oracle.apps.wps.resgantt.server.service.PreferenceResourceService";
    }

}
