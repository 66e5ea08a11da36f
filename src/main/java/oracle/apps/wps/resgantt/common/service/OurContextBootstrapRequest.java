/*
 * Bootstrap request that passes all eight constructor arguments unchanged to
 * ContextBootstrapRequest and adds only the server service class name. The base class therefore
 * holds the user, configuration, cached stamp, language, territory, time zone offset, profile flag
 * and responsibility cluster.
 */
package oracle.apps.wps.resgantt.common.service;

import oracle.apps.wip.tcf.common.Request;
import oracle.apps.wip.util.SessionConfigurator;
import oracle.apps.wip.util.UserSetting;
import oracle.apps.wps.components.common.service.ContextBootstrapRequest;

public class OurContextBootstrapRequest extends ContextBootstrapRequest 
                                         implements Request
{
    public static final String RCS_ID =
        "$Header: OurContextBootstrapRequest.java 120.0 2005/05/24 17:43:45 appldev noship $";
    
    public OurContextBootstrapRequest(UserSetting user, SessionConfigurator config,
                                   long cachedUpdateStamp, String cachedLanguage, 
                                   String cachedTerritory, String timezoneOffset, 
                                   boolean profileDataIncluded, int responsibilityClusterId)
   {
     super( user, config, cachedUpdateStamp, cachedLanguage,
                            cachedTerritory, timezoneOffset,
                            profileDataIncluded, responsibilityClusterId);

  }

  /**
   * Returns the fully qualified name of the server class that processes this bootstrap request.
   */
  public String getServiceClassName()
  {
    return "oracle.apps.wps.resgantt.server.service.OurContextBootstrapService";
  }
}
