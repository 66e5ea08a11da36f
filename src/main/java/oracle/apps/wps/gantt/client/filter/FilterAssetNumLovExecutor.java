/*
 * Provides the asset-number request type for the inherited filter LOV executor and, on close,
 * clears the busy flag FilterAssetNumLov.show set on the filter window.
 */
package oracle.apps.wps.gantt.client.filter;

import oracle.apps.wip.tcf.common.Request;
import oracle.apps.wps.components.common.service.FilterAssetNumLovRequest;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.ewt.lwAWT.lwText.LWTextComponent;

public class FilterAssetNumLovExecutor extends oracle.apps.wps.components.client.filter.AbstractFilterLovExecutor
{
  public static final String RCS_ID =
      "$Header: FilterAssetNumLovExecutor.java 120.0 2005/05/24 18:01:26 appldev noship $";

  private SchedulerWorkbench workbench;

  public FilterAssetNumLovExecutor(SchedulerWorkbench workbench, LWTextComponent textComp, int columnCount)
  {
    super(workbench, textComp, columnCount);
    this.workbench = workbench;
  }

  protected Request createRequest(int startingRow, int bulkSize, String searchData, boolean findAction)
  {
    // Paging and search arguments pass straight into the request.
    return(new FilterAssetNumLovRequest(startingRow, bulkSize, searchData, findAction));
  }

  public void close()
  {
    // Re-enables the filter window region after the Lov ends.
    workbench.getFilter().getFilterWindow().setRegionLocallyBusy(false);
  }

}
