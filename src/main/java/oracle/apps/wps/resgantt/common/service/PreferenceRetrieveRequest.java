package oracle.apps.wps.resgantt.common.service;

import oracle.apps.wip.tcf.common.Request;

/**
 * PreferenceRetrieveRequest
 * The request implementation to support the retrieval of user preference information.
 */
public class PreferenceRetrieveRequest implements Request
{
    public static final String RCS_ID = "$Header: PreferenceRetrieveRequest.java 120.0 2005/05/24 17:36:56 appldev noship $";

    public int applicationID;
    public int userID;

    public String getServiceClassName()
    {
        return "oracle.apps.wps.resgantt.server.service.PreferenceRetrieveService";
    }

}
