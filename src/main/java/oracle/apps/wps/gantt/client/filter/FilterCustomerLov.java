package oracle.apps.wps.gantt.client.filter;

import oracle.apps.wip.userInterface.client.AbstractWindow;
import oracle.apps.wip.util.Lov;
import oracle.apps.wip.util.LovExecutor;
import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.apps.wps.gantt.client.preference.FilterCanvas;
import oracle.apps.wps.gantt.client.preference.JobCanvas;
import oracle.ewt.lwAWT.lwText.LWTextComponent;

/**
 * Provides functionality to configure and display a LOV for the Customer field
 *
 */
public class FilterCustomerLov
{
    /**
     * Workbench used for message lookup, the parent filter window, the desktop and the fake-data
     * check.
     */
    private SchedulerWorkbench workbench;
    private FilterCanvas fui;
    /**
     * Created once in the constructor and reused by every show(), so status parameters set earlier
     * carry over to later displays.
     */
    private LovExecutor executor;
    /**
     * Replaced by a new Lov on each show(); the previous instance is not reused.
     */
    private Lov lov;

    public static final String RCS_ID = "$Header: FilterCustomerLov.java 120.0 2005/05/24 17:32:21 appldev noship $";

   /**
    * Desciption: Store the header of the LOV
    */
    protected String[] LOV_COLUMN_HEADERS = {"Customer Name<u>",
        "Customer Number<u>"};
   /**
    * Desciption: Store the width of the LOV columns
    */
    protected int[] LOV_COLUMN_WIDTHS = {200, 120};

   /**
    * Description: Constructor
    * @param workbench - WorkBench
    * @param inputField - Input field
    * @param fui - Filter Canvas
    * If the workbench is not displayed in a fake data mode, then the message strings
    * are initialized.
    */
    public FilterCustomerLov(SchedulerWorkbench workbench,
                             LWTextComponent inputField,
                             FilterCanvas fui)
    {
        this.workbench = workbench;
        this.fui = fui;
        // The column count comes from the header array, so adding a header here also widens the
        // executor's result rows.
        this.executor = new FilterCustomerLovExecutor(workbench,
                inputField,
                LOV_COLUMN_HEADERS.length);
        // In fake-data mode the placeholder headers above stay as they are.
        if (!workbench.isFakeData())
            initMessageStrings();
    }

    private void initMessageStrings()
    {
        //Get the Messages Dictionary Object for attempting a translation
        MessageDictionary md = workbench.getUserContext().getMessageDictionary();

        // The array is changed in place, so the executor keeps the same column count whatever text
        // comes back.
        LOV_COLUMN_HEADERS[0] = md.getMessageText("WPS", "CUSTOMER_NAME");
        LOV_COLUMN_HEADERS[1] = md.getMessageText("WPS", "CUSTOMER_NUMBER");
    }

   /**
    * Description: Method to show the LOV
    */
    public void show()
    {
        // A new Lov is built on every call, parented to the filter window.
        lov = new Lov(workbench.getFilter().getFilterWindow(), false,
                      FilterUserInterface.LOV_ROWS_TO_GET,
                      FilterUserInterface.LOV_ROWS_VISIBLE);
        lov.setExecutor(executor);
        executor.setLov(lov);
        // The cast assumes the canvas passed to the constructor is a JobCanvas; any other
        // FilterCanvas throws ClassCastException here.
        lov.setTitle(((JobCanvas)fui).CUSTOMER_NAME);
        lov.setColumnHeaders(LOV_COLUMN_HEADERS, LOV_COLUMN_WIDTHS);
        lov.setButtonLabels((fui.FIND_BUTTON), (fui.OK_BUTTON),
                            (fui.CANCEL_BUTTON));
        // The window is added to the desktop before the first query runs.
        workbench.getDesktop().addWindow(lov);
        lov.updateList();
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
    public void setParameters(boolean unreleased,boolean released,boolean onHold,boolean complete, boolean noCharges)
    {
        ((FilterCustomerLovExecutor)executor).setParameters(unreleased,
            released, onHold, complete, noCharges);
    }

}
