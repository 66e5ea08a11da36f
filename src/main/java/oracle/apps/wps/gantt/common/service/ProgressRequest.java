/*
 * Request with no fields whose only behavior is returning the fixed ProgressService class name, so
 * any two instances behave the same.
 */
package oracle.apps.wps.gantt.common.service;

import oracle.apps.wip.tcf.common.Request;

public class ProgressRequest
        implements Request
{
    public final static String RCS_ID = "$Header: ProgressRequest.java 120.0 2005/05/24 17:45:18 appldev noship $";

    public ProgressRequest()
    {
    }

    public String getServiceClassName()
    {
        return "oracle.apps.wps.gantt.server.service.ProgressService";
    }

}
