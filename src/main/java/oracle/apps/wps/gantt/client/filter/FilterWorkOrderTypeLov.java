/*
 * Shows a work order type list of values for the filter canvas, filling an array of text
 * components through FilterWorkOrderTypeLovExecutor. show() builds a new Lov each call, links it
 * and the executor, takes row counts, headers, widths and button labels from the canvas, loads
 * rows, adds the Lov to the desktop and marks the filter window busy until the executor's close().
 */
package oracle.apps.wps.gantt.client.filter;

import oracle.apps.wip.userInterface.client.AbstractWindow;
import oracle.apps.wip.util.Lov;
import oracle.apps.wip.util.LovExecutor;
import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.apps.wps.gantt.client.preference.FilterCanvas;
import oracle.ewt.lwAWT.lwText.LWTextComponent;

public class FilterWorkOrderTypeLov {
    public static final String RCS_ID = "$Header: FilterWorkOrderTypeLov.java 120.0 2005/05/24 17:53:09 appldev noship $";

    /**
     * Lov title; the constructor does not localize it, so it keeps this text unless
     * initMessageStrings runs before show().
     */
    public String WORK_ORDER_TYPE = "Work Order Type";

    /**
     * Only its length, two, is used here, as the executor's column count; displayed headers come
     * from the canvas.
     */
    public String[] LOV_COLUMN_HEADERS = {
        "Work Order Type<u>", "Description"};

    private SchedulerWorkbench workbench;
    private FilterCanvas fui;
    private LovExecutor executor;
    private Lov lov;

    public FilterWorkOrderTypeLov(SchedulerWorkbench w, LWTextComponent[] tc, FilterCanvas ui) {
        workbench = w;
        fui = ui;
        executor =
                new FilterWorkOrderTypeLovExecutor(workbench, tc,
                                          LOV_COLUMN_HEADERS.length);
    }

    public void initMessageStrings() {
        MessageDictionary mdnry = workbench.getUserContext().getMessageDictionary();

        WORK_ORDER_TYPE = mdnry.getMessageText("WPS", "WORK_ORDER_TYPE");
    }

    public void show() {
        lov = new Lov(workbench.getFilter().getFilterWindow(), false,
                      fui.LOV_ROWS_TO_GET, fui.LOV_ROWS_VISIBLE);
        lov.setExecutor(executor);
        executor.setLov(lov);
        lov.setTitle(WORK_ORDER_TYPE);
        lov.setColumnHeaders(fui.LOV_COLUMN_HEADERS, fui.LOV_COLUMN_WIDTHS);
        lov.setButtonLabels(fui.FIND_BUTTON, fui.OK_BUTTON,
                            fui.CANCEL_BUTTON);
        lov.updateList();
        workbench.getDesktop().addWindow(lov);
        ((AbstractWindow)workbench.getFilter().getFilterWindow()).setRegionLocallyBusy(true);
    }
}
