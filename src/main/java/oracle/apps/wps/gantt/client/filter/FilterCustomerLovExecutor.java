package oracle.apps.wps.gantt.client.filter;

import oracle.apps.wip.tcf.common.Request;
import oracle.apps.wps.components.common.service.FilterCustomerLovRequest;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.ewt.lwAWT.lwText.LWTextComponent;

/**
 * Provides the concrete implementation for the Customer LOV
 *
 */
public class FilterCustomerLovExecutor
        extends oracle.apps.wps.components.client.filter.
        AbstractFilterLovExecutor
{
    /**
     * Version tag string; not read by the code shown.
     */
    public static final String RCS_ID = "$Header: FilterCustomerLovExecutor.java 120.0 2005/05/24 17:48:43 appldev noship $";

    public FilterCustomerLovExecutor(SchedulerWorkbench workbench,
                                     LWTextComponent inputField,
                                     int columns)
    {
        super(workbench, inputField, columns);
        // The executor keeps its own workbench reference, which close() uses to clear the busy
        // state.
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
        // Passes the current status array; until setParameters is called this is an empty array,
        // not five flags.
        return new FilterCustomerLovRequest(startRow, endRow, searchfor,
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
        // A new array is allocated on each call, so a request built earlier keeps the array it was
        // given.
        status = new boolean[5];
        // The index order must match what the request expects: 0 unreleased, 1 released, 2 on
        // hold, 3 complete, 4 no charges.
        status[0] = unreleased;
        status[1] = released;
        status[2] = onHold;
        status[3] = complete;
        status[4] = noCharges;
    }
    
    /**
     * Description: Job Status
     */
    boolean[] status = new boolean[0];

    /**
     * Description: Work bench
     */
    SchedulerWorkbench workbench;

    /**
     * Description: Method to close the LOV
     */
    public void close()
    {
        // Undoes the busy flag that FilterCustomerLov.show() sets on the filter window.
        this.workbench.getFilter().
                getFilterWindow().setRegionLocallyBusy(false);
    }
}
