/*
 * Supplies the activity-type request type for the inherited filter LOV executor and, on close,
 * clears the busy flag FilterActivityTypeLov.show set on the filter window.
 */
package oracle.apps.wps.gantt.client.filter;

import oracle.apps.wip.tcf.common.Request;
import oracle.apps.wps.components.common.service.FilterActivityTypeLovRequest;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.ewt.lwAWT.lwText.LWTextComponent;

public class FilterActivityTypeLovExecutor extends oracle.apps.wps.components.client.filter.AbstractFilterLovExecutor
{
  public static final String RCS_ID =
      "$Header: FilterActivityTypeLovExecutor.java 120.0 2005/05/24 17:36:56 appldev noship $";

  private SchedulerWorkbench workbench;

  public FilterActivityTypeLovExecutor(SchedulerWorkbench workbench, LWTextComponent[] textComp, int columnCount)
  {
    super(workbench, textComp, columnCount);
    this.workbench = workbench;
  }

  protected Request createRequest(int startingRow, int bulkSize, String searchData, boolean findAction)
  {
    // Start row, bulk size, search text and find flag go into the request as given.
    return(new FilterActivityTypeLovRequest(startingRow, bulkSize, searchData, findAction));
  }

  public void close()
  {
    // Undoes the setRegionLocallyBusy(true) done when the Lov was shown.
    workbench.getFilter().getFilterWindow().setRegionLocallyBusy(false);
  }

}
