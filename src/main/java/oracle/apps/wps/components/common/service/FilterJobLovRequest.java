/*
 * Requests the jobs that match a pattern within a row window, filtered by five status flags:
 * unreleased, released, complete, no charges and cancelled. The constructor sets all of them in
 * one call, along with the count switch.
 */
package oracle.apps.wps.components.common.service;

import oracle.apps.wip.tcf.common.Request;

public class FilterJobLovRequest
  implements Request
{
  public static final String RCS_ID = "$Header: FilterJobLovRequest.java 120.0 2005/05/24 18:13:12 rcsuser noship $";
  public int startRow;
  public int endRow;
  public String strPattern;
  public boolean unreleased;
  public boolean released;
  public boolean complete;
  public boolean noCharges;
  public boolean cancelled;
  public boolean getCount;

  /**
   * The nine parameters are positional and five of them are booleans, so swapping two status flags
   * still compiles without error. Keep the order unreleased, released, complete, noCharges,
   * cancelled.
   */
  public FilterJobLovRequest(int startRow, int endRow, String strPattern, boolean unreleased, boolean released, boolean complete, boolean noCharges, boolean cancelled, boolean getCount)
  {
    this.startRow = startRow;
    this.endRow = endRow;
    this.strPattern = strPattern;
    this.unreleased = unreleased;
    this.released = released;
    this.complete = complete;
    this.noCharges = noCharges;
    this.cancelled = cancelled;
    this.getCount = getCount;
  }

  public String getServiceClassName()
  {
    if (this.getCount) return "oracle.apps.wps.components.server.service.FilterJobCountService";
    return "oracle.apps.wps.components.server.service.FilterJobLovService";
  }
}
