package oracle.apps.wps.gantt.client.filter;

import oracle.apps.wip.tcf.common.Request;
import oracle.apps.wps.components.common.service.FilterResLovRequest;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.ewt.lwAWT.lwText.LWTextComponent;

/**
 * Provides the concrete implementation for the Resource LOV
 *
 */
public class FilterResLovExecutor
        extends oracle.apps.wps.components.client.filter.
        AbstractFilterLovExecutor
{
    public static final String RCS_ID = "$Header: FilterResLovExecutor.java 120.0 2005/05/24 18:04:12 appldev noship $";

    /**
     * Description: Work bench
     */
    private SchedulerWorkbench workbench;
    /**
     * Null until setParameters is called, and null is then passed through in the request.
     */
    private String department;

    public FilterResLovExecutor(SchedulerWorkbench workbench,
                                     LWTextComponent inputField,
                                     int columns)
    {
        super(workbench, inputField, columns);
        this.workbench = workbench;
    }

   /**
    * Description: Modify parameters
    * @param dept - Department
    */
    public void setParameters(String dept)
    {
        // Read at request time, so the change affects the next query rather than any query already
        // sent.
        this.department = dept;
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
        // The department goes last, after the exact-match flag, unlike the status-based requests.
        return new FilterResLovRequest(startRow, endRow, searchfor, exactFlag,department);
    }

   /**
    * Description: Method to close the LOV
    */
    public void close()
    {
        // Clears the busy flag set on the filter window when this LOV was shown.
        workbench.getFilter().
                getFilterWindow().setRegionLocallyBusy(false);
    }

}
