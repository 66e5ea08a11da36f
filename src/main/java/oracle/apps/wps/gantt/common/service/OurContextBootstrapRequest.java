/*
 * Request that reuses ContextBootstrapRequest's session setup unchanged and only points it at the
 * server OurContextBootstrapService class. Every constructor argument goes straight to the
 * superclass in the same order: user setting, session configurator, session id, language, date
 * format, default time zone, debug flag and pool timeout.
 */
package oracle.apps.wps.gantt.common.service;

import oracle.apps.wip.tcf.common.Request;
import oracle.apps.wip.util.SessionConfigurator;
import oracle.apps.wip.util.UserSetting;
import oracle.apps.wps.components.common.service.ContextBootstrapRequest;

public class OurContextBootstrapRequest
        extends
        ContextBootstrapRequest
        implements Request
{
    public final static String RCS_ID = "$Header: OurContextBootstrapRequest.java 120.0 2005/05/24 18:07:07 appldev noship $";

    public OurContextBootstrapRequest( UserSetting userSetting_,
                                       SessionConfigurator sessionConfigurator_,
                                       long sessionId_,
                                       String nlsLanguage_,
                                       String dateFormat_,
                                       String defaultTimezone_,
                                       boolean debugMode_,
                                       int poolTimeout_ )
    {
        // No field is set and no argument is checked here, so any validation or defaulting is left
        // entirely to the superclass constructor.
        super( userSetting_, sessionConfigurator_, sessionId_,
               nlsLanguage_, dateFormat_, defaultTimezone_, debugMode_, poolTimeout_ );
    }

    public String getServiceClassName()
    {
        return "oracle.apps.wps.gantt.server.service.OurContextBootstrapService";
    } // getServiceClassName

}
