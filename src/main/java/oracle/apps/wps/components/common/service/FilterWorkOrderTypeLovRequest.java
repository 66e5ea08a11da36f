/*
 * Carries a row window and a search pattern to the server, and the getCount flag set at
 * construction decides whether the request goes to the count service or to the list-of-values
 * service.
 */
package oracle.apps.wps.components.common.service;

import oracle.apps.wip.tcf.common.Request;

public class FilterWorkOrderTypeLovRequest implements Request
{
    public static final String RCS_ID = "$Header: FilterWorkOrderTypeLovRequest.java 120.0 2005/05/24 17:58:51 appldev noship $";

    public  FilterWorkOrderTypeLovRequest(int startRow, int endRow, String strPattern, boolean getCount)
    {
        this.getCount   = getCount;
        this.startRow   = startRow;
        this.endRow     = endRow;
        this.strPattern = strPattern;
    }

    public String getServiceClassName()
    {
        // The public flag is read on every call, so changing it after construction sends the same
        // request to the other service.
        if(getCount)
        {
            return "oracle.apps.wps.components.server.service.FilterWorkOrderTypeCountService";
        }
        else
        {
            return "oracle.apps.wps.components.server.service.FilterWorkOrderTypeLovService";
        }
    }

    public int    startRow;


    public int    endRow;


    public String strPattern;


    public boolean getCount;
}
