package oracle.apps.wps.resgantt.common.service;

import java.io.Serializable;

import oracle.apps.wps.resgantt.common.data.PreferenceInfo;

/**
 * PreferenceRetrieveReply
 * The reply carrying a user's preference information, if there is any.
 */
public class PreferenceRetrieveReply implements Serializable
{
    public static final String RCS_ID = "$Header: PreferenceRetrieveReply.java 120.0 2005/05/24 17:38:37 appldev noship $";
    public boolean hasPreferences;
   public PreferenceInfo preferenceData;

}
