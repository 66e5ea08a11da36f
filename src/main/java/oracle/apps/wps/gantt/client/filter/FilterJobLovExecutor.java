package oracle.apps.wps.gantt.client.filter;

import oracle.apps.wip.tcf.common.Request;
import oracle.apps.wps.components.common.service.FilterJobLovRequest;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.ewt.lwAWT.lwText.LWTextComponent;

/**
 * Provides the concrete implementation of the Job/Schedule LOV
 *
 */
public class FilterJobLovExecutor
        extends oracle.apps.wps.components.client.filter.
        AbstractFilterLovExecutor
{
    public static final String RCS_ID = "$Header: FilterJobLovExecutor.java 120.0 2005/05/24 17:30:28 appldev noship $";

    /**
     * Description: Work bench
     */
    SchedulerWorkbench workbench;

    /**
     * Status flags default to false until setParameters is called, and they are sent to every
     * later request.
     */
    boolean unreleased;
    boolean released;
    boolean onHold;
    boolean complete;
    boolean noCharges;

    public FilterJobLovExecutor(SchedulerWorkbench workbench,
                                     LWTextComponent inputField,
                                     int columns)
    {
        super(workbench, inputField, columns);
        // Kept for close(), which uses it to clear the busy state.
        this.workbench = workbench;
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
        this.unreleased = unreleased;
        this.released = released;
        this.onHold = onHold;
        this.complete = complete;
        this.noCharges = noCharges;
    }

   /**
    * Description: Create LOV request
    * @param startRow - The starting row
    * @param endRow - The ending row
    * @param searchfor - The search item
    * @param exactFlag - searchfor is exactflag or not
    */
    protected Request createRequest(int startRow, int endRow,
                                    String searchfor, boolean exactFlag)
    {
        // The argument order must match the request constructor: search text, the five status
        // flags, then the exact-match flag.
        return new FilterJobLovRequest(startRow, endRow, searchfor,
                                       unreleased, released, onHold, complete,
                                       noCharges, exactFlag);
    }

   /**
    * Description: Method to close the LOV
    */
    public void close()
    {
        // Undoes the busy flag that FilterJobLov.show() sets on the filter window.
        workbench.getFilter().
                getFilterWindow().setRegionLocallyBusy(false);
    }
    
}
