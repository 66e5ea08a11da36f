/*
 * Supplies the activity-cause request type for the inherited filter LOV executor, and ends a
 * lookup by clearing the busy flag that FilterActivityCauseLov.show set on the filter window.
 */
package oracle.apps.wps.gantt.client.filter;

import oracle.apps.wip.tcf.common.Request;
import oracle.apps.wps.components.common.service.FilterActivityCauseLovRequest;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.ewt.lwAWT.lwText.LWTextComponent;

public class FilterActivityCauseLovExecutor extends oracle.apps.wps.components.client.filter.AbstractFilterLovExecutor
{
  public static final String RCS_ID =
      "$Header: FilterActivityCauseLovExecutor.java 120.0 2005/05/24 17:29:41 appldev noship $";

  private SchedulerWorkbench workbench;

  public FilterActivityCauseLovExecutor(SchedulerWorkbench workbench, LWTextComponent[] textComp, int columnCount)
  {
    super(workbench, textComp, columnCount);
    this.workbench = workbench;
  }

  protected Request createRequest(int startingRow, int bulkSize, String searchData, boolean findAction)
  {
    // The four paging and search arguments are passed into the request unchanged.
    return(new FilterActivityCauseLovRequest(startingRow, bulkSize, searchData, findAction));
  }

  public void close()
  {
    // Re-enables the filter window region disabled when the Lov was shown.
    workbench.getFilter().getFilterWindow().setRegionLocallyBusy(false);
  }

}
