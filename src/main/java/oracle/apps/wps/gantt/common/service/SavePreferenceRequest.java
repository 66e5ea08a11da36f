/*
 * Request carrying three PreferenceTree fields, for new schemes, deleted schemes and changed
 * preferences, which stay null until the caller assigns them. getServiceClassName reads a private
 * instance field that is set at construction to the server SavePreferenceService class name.
 */
package oracle.apps.wps.gantt.common.service;

import oracle.apps.wip.tcf.common.Request;
import oracle.apps.wps.preference.common.PreferenceTree;

public class SavePreferenceRequest
    implements Request
{
    public final static String RCS_ID = "$Header: SavePreferenceRequest.java 120.0 2005/05/24 18:13:00 appldev noship $";

    public PreferenceTree newSchemes, deletedSchemes, changedPreferences;
    public SavePreferenceRequest()
    {
    }

    public String getServiceClassName()
    {
        return serviceClassName;
    }

    private String serviceClassName = "oracle.apps.wps.gantt.server.service.SavePreferenceService";

}
