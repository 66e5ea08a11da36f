/*
 * Opens a list-of-values window for the component filter field, owned by the filter window. The
 * executor is made once from the given text field and the filter interface's header count; each
 * show builds a new Lov and links it with that executor. It applies headers, widths and button
 * labels from FilterUserInterface, adds the Lov to the desktop and marks the filter window busy
 * until the executor's close clears it.
 */
package oracle.apps.wps.gantt.client.filter;

import oracle.apps.wip.userInterface.client.AbstractWindow;
import oracle.apps.wip.util.Lov;
import oracle.apps.wip.util.LovExecutor;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.ewt.lwAWT.lwText.LWTextComponent;

public class FilterComponentLov
{
  public static final String RCS_ID =
      "$Header: FilterComponentLov.java 120.0 2005/05/24 17:41:00 appldev noship $";

  private SchedulerWorkbench workbench;
  private FilterUserInterface fui;
  private LovExecutor executor;
  private Lov lov;

  public FilterComponentLov(SchedulerWorkbench workbench, LWTextComponent textComp,
      FilterUserInterface filterUI)
  {
    this.workbench = workbench;
    fui = filterUI;
    executor = new FilterComponentLovExecutor(workbench, textComp, fui.LOV_COLUMN_HEADERS.length);
  }

  public void show()
  {
    // Rows to fetch and rows shown come from FilterUserInterface's static settings.
    lov = new Lov(workbench.getFilter().getFilterWindow(),
                            false,
                            FilterUserInterface.LOV_ROWS_TO_GET,
                            FilterUserInterface.LOV_ROWS_VISIBLE);
    lov.setExecutor(executor);
    executor.setLov(lov);
    lov.setColumnHeaders(fui.LOV_COLUMN_HEADERS, fui.LOV_COLUMN_WIDTHS);
    lov.setButtonLabels(fui.FIND_BUTTON,fui.OK_BUTTON,fui.CANCEL_BUTTON);
    lov.updateList();

    // Add the claimed window as an auxiliary window.
    workbench.getDesktop().addWindow(lov);

    // Disable the FilterWindow again.
    ((AbstractWindow)(workbench.getFilter().getFilterWindow())).setRegionLocallyBusy(true);
  }
}
