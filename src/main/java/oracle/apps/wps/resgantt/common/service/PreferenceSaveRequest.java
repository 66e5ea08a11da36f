/*
 * Request that carries one PreferenceInfo, given to the constructor, to the server preference save
 * service.
 */
package oracle.apps.wps.resgantt.common.service;

import oracle.apps.wip.tcf.common.Request;
import oracle.apps.wps.resgantt.common.data.PreferenceInfo;

/**
 * PreferenceSaveRequest
 * The request implementation to support the save of user preference information.
 */
public class PreferenceSaveRequest implements Request
{
    public static final String RCS_ID = "$Header: PreferenceSaveRequest.java 120.0 2005/05/24 18:10:09 appldev noship $";

     /**
      * Holds the reference that was passed in, so changes made to that object before sending show
      * up here.
      */
     public PreferenceInfo prefInfo;

     public PreferenceSaveRequest(PreferenceInfo pi)
     {
        this.prefInfo = pi;
     }

    public String getServiceClassName()
    {
        return "oracle.apps.wps.resgantt.server.service.PreferenceSaveService";
    }

}
