/*
 * Requests the resources that match a pattern within a row window, scoped by a department given as
 * a String, or their count when getCount is true.
 */
package oracle.apps.wps.components.common.service;

import oracle.apps.wip.tcf.common.Request;

public class FilterResLovRequest
  implements Request
{
  public static final String RCS_ID = "$Header: FilterResLovRequest.java 120.0 2005/05/24 18:03:34 rcsuser noship $";
  public int startRow;
  public int endRow;
  public String strPattern;
  public String department;
  public boolean getCount;

  public FilterResLovRequest(int startRow, int endRow, String strPattern, boolean getCount, String department)
  {
    this.getCount = getCount;
    this.startRow = startRow;
    this.endRow = endRow;
    this.strPattern = strPattern;
    this.department = department;
  }

  public String getServiceClassName()
  {
    // The count flag chooses FilterResCountService; otherwise FilterResLovService receives the
    // same window, pattern and department.
    if (this.getCount) return "oracle.apps.wps.components.server.service.FilterResCountService";
    return "oracle.apps.wps.components.server.service.FilterResLovService";
  }
}
