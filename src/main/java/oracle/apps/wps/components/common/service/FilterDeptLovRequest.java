/*
 * Requests the departments that match a pattern over a row window, or their count. Callers can set
 * the optional organization and resource ids on the public fields.
 */
package oracle.apps.wps.components.common.service;

import oracle.apps.wip.tcf.common.Request;

public class FilterDeptLovRequest
  implements Request
{
  public static final String RCS_ID = "$Header: FilterDeptLovRequest.java 120.0 2005/05/24 17:41:08 rcsuser noship $";
  public int startRow;
  public int endRow;
  public String strPattern;
  public long organizationID;
  public boolean getCount;
  public long resourceID;

  public FilterDeptLovRequest(int startRow, int endRow, String strPattern, boolean getCount)
  {
    this.getCount = getCount;
    this.startRow = startRow;
    this.endRow = endRow;
    this.strPattern = strPattern;
    // The constructor sets resourceID to -1, while organizationID keeps the Java default of 0.
    this.resourceID = -1L;
  }

  public String getServiceClassName()
  {
    if (this.getCount) return "oracle.apps.wps.components.server.service.FilterDeptCountService";
    return "oracle.apps.wps.components.server.service.FilterDeptLovService";
  }
}
