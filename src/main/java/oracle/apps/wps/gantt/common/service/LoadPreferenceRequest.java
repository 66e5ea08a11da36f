/*
 * Request for the preferences of a user, responsibility, responsibility application and product.
 * The four ids are public fields that stay zero under the no-argument constructor.
 */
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


    public LoadPreferenceRequest()
    {
    }

    /**
     * Arguments run userId, respID, productID, respAppId, so productID comes third here although
     * it is declared last. For example, new LoadPreferenceRequest(1, 2, 3, 4) sets productID to 3
     * and respAppID to 4.
     */
    public LoadPreferenceRequest(long userId, long respID, long productID, long respAppId)
    {
        // Values are taken from the supplied ids
        userID = userId;
        this.respID=respID;
        respAppID=respAppId;
        this.productID=productID;
    }

    public String getServiceClassName()
    {
        return serviceClassName;
    }

    private String serviceClassName = "oracle.apps.wps.gantt.server.service.LoadPreferenceService";
}
