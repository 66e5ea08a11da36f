package oracle.apps.wps.gantt.client.filter;

import oracle.apps.wip.tcf.common.Request;
import oracle.apps.wps.components.common.service.FilterDeptLovRequest;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.ewt.lwAWT.lwText.LWTextComponent;

/**
 * Provides the concrete implementation for the Department LOV
 *
 */
public class FilterDeptLovExecutor
        extends oracle.apps.wps.components.client.filter.
        AbstractFilterLovExecutor
{
    public static final String RCS_ID = "$Header: FilterDeptLovExecutor.java 120.0 2005/05/24 17:32:03 appldev noship $";

    /**
     * Kept for close(), which uses it to reach the filter window.
     */
    private SchedulerWorkbench workbench;

    public FilterDeptLovExecutor(SchedulerWorkbench workbench,
                                     LWTextComponent inputField,
                                     int columns)
    {
        super(workbench, inputField, columns);
        this.workbench = workbench;
    }


   /**
    * Description: Create a request for server side query
    * @param startRow - The starting row
    * @param endRow - The ending row
    * @param searchfor - The search item
    * @param exactFlag - searchfor is exactflag or not
    */
    protected Request createRequest(int startRow, int endRow, String searchfor,
                                    boolean exactFlag)
    {
        // The department query takes no job status flags, only the row range, search text and
        // exact-match flag.
        return new FilterDeptLovRequest(startRow, endRow, searchfor, exactFlag);
    }

   /**
    * Description: Method to close the LOV
    */
    public void close()
    {
        // Clears the busy flag that the show() of the owning LOV sets on the filter window.
        workbench.getFilter().
                getFilterWindow().setRegionLocallyBusy(false);
    }
}
