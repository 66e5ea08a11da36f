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
 * Provides functionality to configure and display a LOV for the Sales Order Field
 */
public class FilterSalesOrderLov
{
    private SchedulerWorkbench workbench;
    private FilterCanvas fui;
    private LovExecutor executor;
    private Lov lov;

    public static final String RCS_ID = "$Header: FilterSalesOrderLov.java 120.0 2005/05/24 18:05:40 appldev noship $";

   /**
    * Desciption: Store the header of the LOV
    */
    protected String[] LOV_COLUMN_HEADERS = {"Sales Order<u>", "Customer<u>"};
   /**
    * Desciption: Store the width of the LOV columns
    */
    protected int[] LOV_COLUMN_WIDTHS = {80, 200};

   /**
    * Description: Constructor
    * @param workbench - WorkBench
    * @param inputField - Input field
    * @param fui - Filter Canvas
    * If the workbench is not displayed in a fake data mode, then the message strings
    * are initialized.
    */
    public FilterSalesOrderLov(SchedulerWorkbench workbench,
                                  LWTextComponent inputField,
                                  FilterCanvas fui)
    {
        this.workbench = workbench;
        this.fui = fui;
        // The column count comes from the header array and must match the widths array.
        this.executor = new FilterSalesOrderLovExecutor(workbench,
                inputField,
                LOV_COLUMN_HEADERS.length);
        // In fake-data mode the placeholder headers are kept.
        if (!workbench.isFakeData())
            initMessageStrings();
    }

    private void initMessageStrings()
    {
        //Get the Messages Dictionary Object for attempting a translation
        MessageDictionary md = workbench.getUserContext().getMessageDictionary();

        LOV_COLUMN_HEADERS[0] = md.getMessageText("WPS", "SALES_ORDER");
        // The customer column uses the CUSTOMER_NAME message key.
        LOV_COLUMN_HEADERS[1] = md.getMessageText("WPS", "CUSTOMER_NAME");
    }

   /**
    * Description: Method to show the LOV
    */
    public void show()
    {
        // A new Lov is built on each show(); status flags stay on the shared executor.
        lov = new Lov(workbench.getFilter().getFilterWindow(), false,
                      FilterUserInterface.LOV_ROWS_TO_GET,
                      FilterUserInterface.LOV_ROWS_VISIBLE);
        lov.setExecutor(executor);
        executor.setLov(lov);
        // The cast requires the canvas to be a JobCanvas, otherwise ClassCastException is thrown.
        lov.setTitle(((JobCanvas)fui).SALESORDER_NAME);
        lov.setColumnHeaders(LOV_COLUMN_HEADERS, LOV_COLUMN_WIDTHS);
        lov.setButtonLabels((fui.FIND_BUTTON), (fui.OK_BUTTON),
                            (fui.CANCEL_BUTTON));
        // The window is added before the first list query.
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
    public void setParameters(boolean unreleased, boolean released,
                              boolean onHold, boolean complete,
                              boolean noCharges)
    {
        ((FilterSalesOrderLovExecutor)executor).setParameters(unreleased,
            released, onHold, complete, noCharges);
    }

}
