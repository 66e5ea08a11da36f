package oracle.apps.wps.gantt.client.filter;

import oracle.apps.wip.userInterface.client.AbstractWindow;
import oracle.apps.wip.util.Lov;
import oracle.apps.wip.util.LovExecutor;
import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.ewt.lwAWT.lwText.LWTextComponent;

/**
 * Provides functionality for configuring and displaying a LOV for the Project field
 *
 */
public class FilterProjectLov
{
    private SchedulerWorkbench workbench;
    private FilterUserInterface fui;
    private LovExecutor executor;
    /**
     * Recreated on each show().
     */
    private Lov lov;

    public static final String RCS_ID = "$Header: FilterProjectLov.java 120.0 2005/05/24 17:45:05 appldev noship $";

   /**
    * Description: Store the header of the LOV
    */
    protected String[] LOV_COLUMN_HEADERS = {"Number<u>", "Name<u>",
        "Description<u>"};
   /**
    * Description: Store the width of the LOV columns
    */
    protected int[] LOV_COLUMN_WIDTHS = {100, 100, 150};

   /**
    * Description: Constructor
    * @param workbench - WorkBench
    * @param inputField - Input field
    * @param fui - Filter user interface
    * If the workbench is not displayed in a fake data mode, then the message strings
    * are initialized.
    */
    public FilterProjectLov(SchedulerWorkbench workbench,
                                 LWTextComponent inputField,
                                 FilterUserInterface fui)
    {
        this.workbench = workbench;
        this.fui = fui;
        // The executor's column count comes from this class's header array, so headers and widths
        // must stay the same length.
        executor = new FilterProjectLovExecutor(workbench,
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

        LOV_COLUMN_HEADERS[0] = md.getMessageText("WPS", "NUMBER");
        // The name header is looked up under the BOM application, not WPS.
        LOV_COLUMN_HEADERS[1] = md.getMessageText("BOM", "NAME_CAP");
        LOV_COLUMN_HEADERS[2] = md.getMessageText("WPS",
                "DESCRIPTION");
    }

   /**
    * Description: Method to show the LOV
    */
    public void show()
    {
        // A new Lov is built on each show(); the executor is shared between displays.
        lov = new Lov(workbench.getFilter().getFilterWindow(), false,
                      FilterUserInterface.LOV_ROWS_TO_GET,
                      FilterUserInterface.LOV_ROWS_VISIBLE);
        lov.setExecutor(executor);
        executor.setLov(lov);
        lov.setColumnHeaders(LOV_COLUMN_HEADERS, LOV_COLUMN_WIDTHS);
        lov.setButtonLabels((fui.FIND_BUTTON), (fui.OK_BUTTON),
                            (fui.CANCEL_BUTTON));
        // The window is added to the desktop before the first query runs.
        workbench.getDesktop().addWindow(lov);
        lov.updateList();
        ((AbstractWindow)workbench.getFilter().getFilterWindow()).setRegionLocallyBusy(true);
    }

}
