/*
 * Requests the sales orders that match a pattern within a row window, with optional status flags.
 * It also defines SalesOrderLovItem, a two-column row built only from the inherited name and
 * description.
 */
package oracle.apps.wps.components.common.service;

import oracle.apps.wip.tcf.common.Request;

public class FilterSalesOrderLovRequest
  implements Request
{
  public static final String RCS_ID = "$Header: FilterSalesOrderLovRequest.java 120.0 2005/05/24 17:50:15 rcsuser noship $";
  public int startRow;
  public int endRow;
  public String strPattern;

  public FilterSalesOrderLovRequest(int startRow, int endRow, String strPattern, boolean getCount)
  {
    this.startRow = startRow;
    this.endRow = endRow;
    this.strPattern = strPattern;
    this.getCount = getCount;
  }

  public FilterSalesOrderLovRequest(int startRow, int endRow, String strPattern, boolean[] status, boolean getCount)
  {
    this(startRow, endRow, strPattern, getCount);

    // The chained constructor has already run the field initializers, so this line overwrites the
    // default empty array with the caller's array, or with null if null is passed.
    this.status = status;
  }

  public boolean[] status = new boolean[0];
  public boolean getCount;

  public String getServiceClassName()
  {
    if (this.getCount) return "oracle.apps.wps.components.server.service.FilterSalesOrderCountService";
    return "oracle.apps.wps.components.server.service.FilterSalesOrderLovService";
  }

  public static class SalesOrderLovItem extends LovReply.LovItem
  {
    public int getCount()
    {
      return 2;
    }

    /**
     * For example, getDataAt(1) returns the description, and getDataAt(2) throws
     * IllegalArgumentException because getCount reports 2 columns.
     */
    public String getDataAt(int index) {
      switch (index) {
      case 0:
        return this.name;
      case 1:
        return this.description;
      }
      throw new IllegalArgumentException(index + " is greater than bound of " + getCount());
    }
  }
}
