/*
 * Pages through activity causes that match a pattern. The constructor fills all four fields, and
 * getCount switches the target between a count service and a list-of-values service.
 */
package oracle.apps.wps.components.common.service;

import oracle.apps.wip.tcf.common.Request;

public class FilterActivityCauseLovRequest
  implements Request
{
  public static final String RCS_ID = "$Header: FilterActivityCauseLovRequest.java 120.0 2005/05/24 18:00:16 rcsuser noship $";
  public int startRow;
  public int endRow;
  public String strPattern;
  public boolean getCount;

  public FilterActivityCauseLovRequest(int startRow, int endRow, String strPattern, boolean getCount)
  {
    this.getCount = getCount;
    this.startRow = startRow;
    this.endRow = endRow;
    this.strPattern = strPattern;
  }

  public String getServiceClassName()
  {
    // When getCount is true the request goes to FilterActivityCauseCountService, otherwise to
    // FilterActivityCauseLovService; the same row range and pattern travel either way.
    if (this.getCount) return "oracle.apps.wps.components.server.service.FilterActivityCauseCountService";
    return "oracle.apps.wps.components.server.service.FilterActivityCauseLovService";
  }
}
