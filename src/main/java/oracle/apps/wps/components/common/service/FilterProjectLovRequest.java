/*
 * Requests the projects that match a pattern within a row window, or their count. It also defines
 * ProjectLovItem, a three-column row of name, real name and description.
 */
package oracle.apps.wps.components.common.service;

import oracle.apps.wip.tcf.common.Request;

public class FilterProjectLovRequest
  implements Request
{
  public static final String RCS_ID = "$Header: FilterProjectLovRequest.java 120.0 2005/05/24 17:29:01 rcsuser noship $";
  public int startRow;
  public int endRow;
  public String strPattern;
  /**
   * The constructor does not set cancelled, so it stays false unless a caller assigns it.
   */
  public boolean cancelled;
  public boolean getCount;

  public FilterProjectLovRequest(int startRow, int endRow, String strPattern, boolean getCount)
  {
    this.startRow = startRow;
    this.endRow = endRow;
    this.strPattern = strPattern;
    this.getCount = getCount;
  }

  public String getServiceClassName()
  {
    if (this.getCount) return "oracle.apps.wps.components.server.service.FilterProjectCountService";
    return "oracle.apps.wps.components.server.service.FilterProjectLovService";
  }

  public static class ProjectLovItem extends LovReply.LovItem
  {
    public String realName;

    public int getCount()
    {
      return 3;
    }

    /**
     * Indexes 0, 1 and 2 map to the inherited name, realName and the inherited description, which
     * matches getCount returning 3. Any other index throws IllegalArgumentException.
     */
    public String getDataAt(int index) {
      switch (index) {
      case 0:
        return this.name;
      case 1:
        return this.realName;
      case 2:
        return this.description;
      }
      throw new IllegalArgumentException(index + " is greater than bound of " + getCount());
    }
  }
}
