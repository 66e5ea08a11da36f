/*
 * Request for a paged, pattern-filtered department list covering startRow to endRow. The getCount
 * flag routes it either to a count service or to a list service.
 */
package oracle.apps.wps.components.common.service;

import oracle.apps.wip.tcf.common.Request;


public class CapExceptionDeptLovRequest implements Request
{
  static final public String RCS_ID = "$Header: CapExceptionDeptLovRequest.java 120.0 2005/05/24 18:07:27 builder noship $";

    public int startRow;

    public int endRow;

    public String strPattern;

    public long organizationID;


    /**
     * When true, getServiceClassName returns the count service; when false, it returns the list
     * service.
     */
    public boolean getCount;

    /**
     * organizationID is not set here and stays 0 until it is assigned.
     */
    public CapExceptionDeptLovRequest(int startRow, int endRow, String pattern, boolean haveCount)
    {
        this.getCount = haveCount;
        this.startRow = startRow;
        this.endRow = endRow;
        strPattern = pattern;
    }


    public String getServiceClassName()
    {
        if (getCount)
        {
            return "oracle.apps.wps.components.server.service.CapExceptionDeptCountService";
        }
        else
        {
            return "oracle.apps.wps.components.server.service.CapExceptionDeptLovService";
        }
    }
}
