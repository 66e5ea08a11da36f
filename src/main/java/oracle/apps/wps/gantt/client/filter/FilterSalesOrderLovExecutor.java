package oracle.apps.wps.gantt.client.filter;

import oracle.apps.wip.tcf.common.Request;
import oracle.apps.wps.components.common.service.FilterSalesOrderLovRequest;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.ewt.lwAWT.lwText.LWTextComponent;

/**
 * Provides the concrete implementation for the Sales Order LOV
 *
 */
public class FilterSalesOrderLovExecutor
        extends oracle.apps.wps.components.client.filter.
        AbstractFilterLovExecutor
{
    public static final String RCS_ID = "$Header: FilterSalesOrderLovExecutor.java 120.0 2005/05/24 17:29:24 appldev noship $";

    /**
     * Description: Work bench
     */
    SchedulerWorkbench workbench;

    public FilterSalesOrderLovExecutor(SchedulerWorkbench workbench,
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
    protected Request createRequest(int startRow, int endRow,
                                    String searchfor, boolean exactFlag)
    {
        // Sends an empty status array if setParameters has not been called.
        return new FilterSalesOrderLovRequest(startRow, endRow, searchfor,
                                              status, exactFlag);
    }

   /**
    * Description: Modify parameters
    * @param unreleased - Job status flag
    * @param released - Job status flag
    * @param onHold - Job status flag
    * @param complete - Job status flag
    * @param noCharges - Job status flag
    */
    public void setParameters(boolean unreleased, boolean released,
                              boolean onHold, boolean complete,
                              boolean noCharges)
    {
        // Allocates a fresh array; indexes follow the order unreleased, released, on hold,
        // complete, no charges.
        status = new boolean[5];
        status[0] = unreleased;
        status[1] = released;
        status[2] = onHold;
        status[3] = complete;
        status[4] = noCharges;
    }

   /**
    * Description: Method to close the LOV
    */
    public void close()
    {
        // Undoes the busy flag that FilterSalesOrderLov.show() sets on the filter window.
        workbench.getFilter().
                getFilterWindow().setRegionLocallyBusy(false);
    }

    /**
     * Description: Job Status
     */
    boolean[] status = new boolean[0];
}
