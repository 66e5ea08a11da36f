/*
 * Requests the tasks that match a pattern within a row window, scoped by a project given as a
 * String, or their count when getCount is set. It also defines TaskLovItem, a four-column row.
 */
package oracle.apps.wps.components.common.service;

import oracle.apps.wip.tcf.common.Request;

public class FilterTaskLovRequest
  implements Request
{
  public static final String RCS_ID = "$Header: FilterTaskLovRequest.java 120.0 2005/05/24 17:29:26 rcsuser noship $";
  public int startRow;
  public int endRow;
  public String strPattern;
  public String project;
  public boolean getCount;

  public FilterTaskLovRequest(int startRow, int endRow, String strPattern, String project, boolean getCount)
  {
    this.startRow = startRow;
    this.endRow = endRow;
    this.strPattern = strPattern;
    this.project = project;
    this.getCount = getCount;
  }

  public String getServiceClassName()
  {
    if (this.getCount) return "oracle.apps.wps.components.server.service.FilterTaskCountService";
    return "oracle.apps.wps.components.server.service.FilterTaskLovService";
  }

  public static class TaskLovItem extends LovReply.LovItem
  {
    public String realName;
    public String project;

    /**
     * This count must stay in step with the cases in getDataAt; raising it without adding a case
     * makes callers hit the exception.
     */
    public int getCount()
    {
      return 4;
    }

    /**
     * Columns run name, realName, project and description for indexes 0 to 3, so getDataAt(3)
     * returns the inherited description. Index 4, or any index below 0, throws
     * IllegalArgumentException.
     */
    public String getDataAt(int index) {
      switch (index) {
      case 0:
        return this.name;
      case 1:
        return this.realName;
      case 2:
        return this.project;
      case 3:
        return this.description;
      }
      throw new IllegalArgumentException(index + " is greater than bound of " + getCount());
    }
  }
}
