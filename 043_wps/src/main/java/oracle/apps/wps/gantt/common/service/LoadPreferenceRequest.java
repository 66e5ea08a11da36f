package oracle.apps.wps.gantt.common.service;

import oracle.apps.wip.tcf.common.Request;

public class LoadPreferenceRequest
    implements Request
{
    public final static String RCS_ID = "$Header: LoadPreferenceRequest.java 120.0 2005/05/24 17:53:20 appldev noship $";

    public long userID;
    public long respID;
    public long respAppID;
    public long productID;


    /**
     * A no-argument constructor leaves all four ids at zero.
     */
    public LoadPreferenceRequest()
    {
    }

    public LoadPreferenceRequest(long userId, long respID, long productID, long respAppId)
    {
        // Hardcoded values: userId and respAppId are ignored, respID ends up as -1
        userID = 1068;
        this.respID=respID;
        respAppID=700;
        this.productID=productID;
        this.respID=-1;
    }

    /**
     * Returns the instance field set at construction, naming the server-side load service.
     */
    public String getServiceClassName()
    {
        return serviceClassName;
    }

    private String serviceClassName = "oracle.apps.wps.gantt.server.service.LoadPreferenceService";
}
