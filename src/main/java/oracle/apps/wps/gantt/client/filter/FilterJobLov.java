package oracle.apps.wps.gantt.client.filter;

import oracle.apps.wip.userInterface.client.AbstractWindow;
import oracle.apps.wip.util.Lov;
import oracle.apps.wip.util.LovExecutor;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.ewt.lwAWT.lwText.LWTextComponent;

/**
 * Provides functionality to configure and display a LOV for the Job/Schedule field
 *
 */
public class FilterJobLov
{
    /**
     * Header text, column widths and button labels are read from this interface when the LOV is
     * shown.
     */
    private SchedulerWorkbench workbench;
    private FilterUserInterface fui;
    private LovExecutor executor;
    private Lov lov;

    public static final String RCS_ID = "$Header: FilterJobLov.java 120.0 2005/05/24 17:45:39 appldev noship $";

   /**
    * Description: Constructor
    * @param workbench - WorkBench
    * @param inputField - Input field of the LOV
    * @param fui - Filter user interface
    */
    public FilterJobLov(SchedulerWorkbench workbench,
                             LWTextComponent inputField,
                             FilterUserInterface fui)
    {
        this.workbench = workbench;
        this.fui = fui;
        // The column count comes from the interface's header array, which must be filled in before
        // this constructor runs.
        this.executor = new FilterJobLovExecutor(workbench,
                inputField,
                fui.LOV_COLUMN_HEADERS.length);
    }

   /**
    * Description: Method to show the LOV
    */
    public void show()
    {
        // A new Lov is built on each show(), parented to the filter window.
        lov = new Lov(workbench.getFilter().getFilterWindow(), false,
                      FilterUserInterface.LOV_ROWS_TO_GET,
                      FilterUserInterface.LOV_ROWS_VISIBLE);
        lov.setExecutor(executor);
        executor.setLov(lov);
        // Uses the shared headers from the filter interface; this class keeps no headers of its
        // own.
        lov.setColumnHeaders(fui.LOV_COLUMN_HEADERS, fui.LOV_COLUMN_WIDTHS);
        lov.setButtonLabels((fui.FIND_BUTTON), (fui.OK_BUTTON),
                            (fui.CANCEL_BUTTON));
        // Unlike the other LOVs, the list query starts before the window is added to the desktop.
        lov.updateList();
        workbench.getDesktop().addWindow(lov);
        ((AbstractWindow)workbench.getFilter().getFilterWindow()).setRegionLocallyBusy(true);
    }

   /**
    * Description: Modify parameters
    * @param unreleased - Job status flag
    * @param released - Job status flag
    * @param onHold - Job status flag
    * @param complete - Job status flag
    * @param noCharges - Job status flag
    */
    public void setParameters(boolean unreleased,boolean released,boolean onHold,boolean complete,boolean noCharges)
    {
        ((FilterJobLovExecutor)executor).setParameters(unreleased,
            released, onHold, complete, noCharges);
    }

}
