/*
 * Asks for the scheduling parameter options and carries no inputs, so the routed service class is
 * its whole content.
 */
package oracle.apps.wps.components.common.service;

import oracle.apps.wip.tcf.common.Request;

public class SchedulingParamOptionsRequest implements Request
{
    public static final String RCS_ID =
      "$Header: SchedulingParamOptionsRequest.java 120.0 2005/05/24 17:40:31 appldev noship $";

	public String getServiceClassName()
    {
        return "oracle.apps.wps.components.server.service.SchedulingParamOptionsService";
    }

    /**
     * Gives a fixed name, since the request has no state worth printing.
     */
    public String toString()
    {
        return "SchedulingParamOptionsRequest";
    }
} // SchedulingParamOptionsRequest
