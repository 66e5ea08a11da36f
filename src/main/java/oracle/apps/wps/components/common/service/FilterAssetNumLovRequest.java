/*
 * Requests the asset numbers that match a pattern within a row window, or their count when
 * getCount is set.
 */
package oracle.apps.wps.components.common.service;

import oracle.apps.wip.tcf.common.Request;

public class FilterAssetNumLovRequest
  implements Request
{
  public static final String RCS_ID = "$Header: FilterAssetNumLovRequest.java 120.0 2005/05/24 17:58:17 rcsuser noship $";
  public int startRow;
  public int endRow;
  public String strPattern;
  /**
   * The constructor does not set this field, so it stays 0 unless a caller assigns it after
   * building the request.
   */
  public long organizationID;
  public boolean getCount;

  public FilterAssetNumLovRequest(int startRow, int endRow, String strPattern, boolean getCount)
  {
    this.getCount = getCount;
    this.startRow = startRow;
    this.endRow = endRow;
    this.strPattern = strPattern;
  }

  public String getServiceClassName()
  {
    // The count flag picks FilterAssetNumCountService over FilterAssetNumLovService.
    if (this.getCount) return "oracle.apps.wps.components.server.service.FilterAssetNumCountService";
    return "oracle.apps.wps.components.server.service.FilterAssetNumLovService";
  }
}
