/*
 * Builds component lookup requests for the inherited filter LOV executor, carrying an item type,
 * and clears the filter window's busy flag on close. The three-argument constructor leaves the
 * item type at -1; the four-argument one sets it. FilterComponentLov uses the three-argument form.
 */
package oracle.apps.wps.gantt.client.filter;

import oracle.apps.wip.tcf.common.Request;
import oracle.apps.wps.components.common.service.ComponentLovRequest;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.ewt.lwAWT.lwText.LWTextComponent;

public class FilterComponentLovExecutor extends oracle.apps.wps.components.client.filter.AbstractFilterLovExecutor
{
  public static final String RCS_ID =
      "$Header: FilterComponentLovExecutor.java 120.1 2007/06/22 03:53:44 mraman ship $";

  /**
   * Sent with every request; stays -1 unless the four-argument constructor is used.
   */
  private int itemType = -1;
  SchedulerWorkbench workbench;


  public FilterComponentLovExecutor(SchedulerWorkbench workbench, LWTextComponent textComp, int columnCount)
  {
    super(workbench, textComp, columnCount);
    this.workbench = workbench;
  }

  public FilterComponentLovExecutor(SchedulerWorkbench workbench, LWTextComponent textComp, int columnCount,
                             int itemType)
  {
    super(workbench, textComp, columnCount);

    this.itemType = itemType;
    this.workbench = workbench;
  }


  protected Request createRequest(int startingRow, int bulkSize, String searchData, boolean findAction)
  {


    // Start row, bulk size, search text and find flag pass through unchanged, with itemType
    // appended.
    return(new ComponentLovRequest(startingRow, bulkSize, searchData, findAction, itemType));
  }

  public void close()
  {
    // Reverses the busy state set on the filter window when the Lov was shown.
    workbench.getFilter().getFilterWindow().setRegionLocallyBusy(false);
  }

}
