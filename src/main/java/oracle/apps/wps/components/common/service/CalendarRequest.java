/*
 * Request carrying an organization ID and a start date, with the service class name held in a
 * private field that is set when the object is created.
 */
package oracle.apps.wps.components.common.service;

import oracle.apps.wip.tcf.common.Request;


public class CalendarRequest implements Request
{
    static final public String RCS_ID = "$Header: CalendarRequest.java 120.0 2005/05/24 17:43:47 builder noship $";

    public long organizationID;

    public long startDate; 

    public String getServiceClassName()
    {
        return serviceClassName;
    }

    private String serviceClassName = "oracle.apps.wps.components.server.service.ProcessCalendarService";
}
