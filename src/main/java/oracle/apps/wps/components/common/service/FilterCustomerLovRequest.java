/*
 * Requests the customers that match a pattern within a row window, with optional status flags. It
 * also defines CustomerLovItem, a two-column row of name and number.
 */
package oracle.apps.wps.components.common.service;

import oracle.apps.wip.tcf.common.Request;

public class FilterCustomerLovRequest
  implements Request
{
  public static final String RCS_ID = "$Header: FilterCustomerLovRequest.java 120.0 2005/05/24 17:33:41 rcsuser noship $";
  public int startRow;
  public int endRow;
  public String strPattern;

  public FilterCustomerLovRequest(int startRow, int endRow, String strPattern, boolean getCount)
  {
    this.startRow = startRow;
    this.endRow = endRow;
    this.strPattern = strPattern;
    this.getCount = getCount;
  }

  public FilterCustomerLovRequest(int startRow, int endRow, String strPattern, boolean[] status, boolean getCount)
  {
    this(startRow, endRow, strPattern, getCount);

    // This line runs after the chained constructor, so it replaces the empty array set by the
    // field initializer; passing null stores null.
    this.status = status;
  }

  /**
   * The four-argument constructor leaves this zero-length array in place, so a request built
   * without statuses holds an empty array, not null.
   */
  public boolean[] status = new boolean[0];
  public boolean getCount;

  public String getServiceClassName()
  {
    if (this.getCount) return "oracle.apps.wps.components.server.service.FilterCustomerCountService";
    return "oracle.apps.wps.components.server.service.FilterCustomerLovService";
  }

  public static class CustomerLovItem extends LovReply.LovItem
  {
    public String number;

    public int getCount()
    {
      return 2;
    }

    /**
     * Index 0 gives the inherited name and index 1 the number. Any other index, including a
     * negative one, throws IllegalArgumentException.
     */
    public String getDataAt(int index) {
      switch (index) {
      case 0:
        return this.name;
      case 1:
        return this.number;
      }
      throw new IllegalArgumentException(index + " is greater than bound of " + getCount());
    }
  }
}
