/*
 * Feeds work order type rows to a Lov, turning each paging request into a
 * FilterWorkOrderTypeLovRequest with no extra parameters, and gives the base executor an array of
 * text components. close() clears the busy state FilterWorkOrderTypeLov.show() set on the filter
 * window.
 */
package oracle.apps.wps.gantt.client.filter;

import oracle.apps.wip.tcf.common.Request;
import oracle.apps.wps.components.common.service.FilterWorkOrderTypeLovRequest;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.ewt.lwAWT.lwText.LWTextComponent;

public class FilterWorkOrderTypeLovExecutor extends oracle.apps.wps.components.client.filter.AbstractFilterLovExecutor {
  public static final String RCS_ID = "$Header: FilterWorkOrderTypeLovExecutor.java 120.0 2005/05/24 18:05:01 appldev noship $";
    /**
     * Kept so close() can reach the filter window.
     */
    private SchedulerWorkbench workbench;

    public FilterWorkOrderTypeLovExecutor(SchedulerWorkbench workbench,
                             LWTextComponent[] tc, int columns) {

        super(workbench, tc, columns);
        this.workbench = workbench;
    }

    protected Request createRequest(int startIndex, int count, String searchString, boolean loadToLast) {
        return new FilterWorkOrderTypeLovRequest(startIndex, count, searchString, loadToLast);
    }

    public void close() {
        // Release the busy state of the filter window
        workbench.getFilter().getFilterWindow().setRegionLocallyBusy(false);
    }
}
