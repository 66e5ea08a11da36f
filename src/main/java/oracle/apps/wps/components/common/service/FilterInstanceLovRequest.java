/*
 * Requests the resource instances that match a pattern within a row window, narrowed by department
 * and resource ids. The constructor takes both ids, so every field is set when the request is
 * created.
 */
package oracle.apps.wps.components.common.service;

import oracle.apps.wip.tcf.common.Request;

public class FilterInstanceLovRequest
  implements Request
{
  public static final String RCS_ID = "$Header: FilterInstanceLovRequest.java 120.0 2005/05/24 17:43:01 rcsuser noship $";
  public int startRow;
  public int endRow;
  public String strPattern;
  public long deptID;
  public long resourceID;
  public boolean getCount;

  public FilterInstanceLovRequest(int startRow, int endRow, String strPattern, boolean getCount, long deptID, long resourceID)
  {
    this.getCount = getCount;
    this.startRow = startRow;
    this.endRow = endRow;
    this.strPattern = strPattern;
    this.deptID = deptID;
    this.resourceID = resourceID;
  }

  public String getServiceClassName()
  {
    // The count flag sends the request to FilterInstanceCountService rather than
    // FilterInstanceLovService.
    if (this.getCount) return "oracle.apps.wps.components.server.service.FilterInstanceCountService";
    return "oracle.apps.wps.components.server.service.FilterInstanceLovService";
  }
}
