/*
 * Has the same shape for activity types: a row window, a match pattern and a count flag, all set
 * by the constructor.
 */
package oracle.apps.wps.components.common.service;

import oracle.apps.wip.tcf.common.Request;

public class FilterActivityTypeLovRequest
  implements Request
{
  public static final String RCS_ID = "$Header: FilterActivityTypeLovRequest.java 120.0 2005/05/24 17:41:00 rcsuser noship $";
  public int startRow;
  public int endRow;
  public String strPattern;
  public boolean getCount;

  public FilterActivityTypeLovRequest(int startRow, int endRow, String strPattern, boolean getCount)
  {
    this.getCount = getCount;
    this.startRow = startRow;
    this.endRow = endRow;
    this.strPattern = strPattern;
  }

  public String getServiceClassName()
  {
    // A true getCount sends the request to FilterActivityTypeCountService instead of
    // FilterActivityTypeLovService; nothing else changes between the two routes.
    if (this.getCount) return "oracle.apps.wps.components.server.service.FilterActivityTypeCountService";
    return "oracle.apps.wps.components.server.service.FilterActivityTypeLovService";
  }
}
