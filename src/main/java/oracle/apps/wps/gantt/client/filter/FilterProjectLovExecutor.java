package oracle.apps.wps.gantt.client.filter;

import oracle.apps.wip.tcf.common.Request;
import oracle.apps.wps.components.common.service.FilterProjectLovRequest;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.ewt.lwAWT.lwText.LWTextComponent;

/**
 * Provides the concrete implementation for the Project LOV
 *
 */
public class FilterProjectLovExecutor
        extends oracle.apps.wps.components.client.filter.
        AbstractFilterLovExecutor
{
    public static final String RCS_ID = "$Header: FilterProjectLovExecutor.java 120.0 2005/05/24 18:01:45 appldev noship $";

    /**
     * Description: Work bench
     */
    SchedulerWorkbench workbench;

    public FilterProjectLovExecutor(SchedulerWorkbench workbench,
                                         LWTextComponent inputField,
                                         int columns)
    {
        super(workbench, inputField, columns);
        // Kept for close(), which uses it to reach the filter window.
        this.workbench = workbench;
    }

   /**
    * Description: Method to create the LOV request
    * @param startRow - The starting row
    * @param endRow - The ending row
    * @param searchfor - The search item
    * @param exactFlag - searchfor is exactflag or not
    */
    protected Request createRequest(int startRow, int endRow,
                                    String searchfor, boolean exactFlag)
    {
        // The project query carries no status or department restriction.
        return new FilterProjectLovRequest(startRow, endRow, searchfor,
                                           exactFlag);
    }

   /**
    * Description: Method to close the LOV
    */
    public void close()
    {
        // Clears the busy flag that FilterProjectLov.show() sets on the filter window.
        workbench.getFilter().
                getFilterWindow().setRegionLocallyBusy(false);
    }
}
