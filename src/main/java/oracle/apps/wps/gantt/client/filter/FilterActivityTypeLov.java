/*
 * Builds and opens a list-of-values window for picking an activity type from the filter window.
 * One executor, made in the constructor with the given text fields, is reused; each show creates a
 * new Lov owned by the filter window, links it with the executor, applies the title and the
 * canvas's headers, widths and button labels, adds it to the desktop and marks the filter window
 * region busy until the executor's close clears it.
 */
package oracle.apps.wps.gantt.client.filter;

import oracle.apps.wip.userInterface.client.AbstractWindow;
import oracle.apps.wip.util.Lov;
import oracle.apps.wip.util.LovExecutor;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.apps.wps.gantt.client.preference.FilterCanvas;
import oracle.ewt.lwAWT.lwText.LWTextComponent;

public class FilterActivityTypeLov {

  public static final String RCS_ID =
      "$Header: FilterActivityTypeLov.java 120.0 2005/05/24 17:29:24 appldev noship $";

  public String ACTIVITY_TYPE = "Activity Type<u>";

  /**
   * Holds the values the title field had at construction; reassigning ACTIVITY_TYPE later does not
   * change these elements.
   */
  public String LOV_COLUMN_HEADERS[] = {
                                 ACTIVITY_TYPE,
                                 "Description<u>"
                                 };

  private SchedulerWorkbench workbench;
  private FilterCanvas fui;
  private LovExecutor executor;
  private Lov lov;

  public FilterActivityTypeLov(SchedulerWorkbench workbench, LWTextComponent[] textComp,
      FilterCanvas filterCanvas) {
    this.workbench = workbench;
    fui = filterCanvas;
    // Column count is this class's own header array length, two.
    executor = new FilterActivityTypeLovExecutor(workbench, textComp, LOV_COLUMN_HEADERS.length);
  }

  /**
   * The constructor does not call this, so the dictionary title is used only if a caller runs it
   * before show.
   */
  public void initMessageStrings() {

      ACTIVITY_TYPE  = workbench.getUserContext().getMessageDictionary().
                        getMessageText("WPS", "ACTIVITY_TYPE");

    }


  public void show()
  {
    // Instantiate the lov on FilterWindow
    lov = new Lov(workbench.getFilter().getFilterWindow(),
                            false,
                            fui.LOV_ROWS_TO_GET,
                            fui.LOV_ROWS_VISIBLE);
    // The executor is attached before updateList runs.
    lov.setExecutor(executor);
    executor.setLov(lov);
    lov.setTitle(ACTIVITY_TYPE);
    lov.setColumnHeaders(fui.LOV_COLUMN_HEADERS,fui.LOV_COLUMN_WIDTHS);
    lov.setButtonLabels(fui.FIND_BUTTON,fui.OK_BUTTON,fui.CANCEL_BUTTON);
    lov.updateList();

    // Add the claimed window as an auxiliary window.
    workbench.getDesktop().addWindow(lov);

    // Disable the FilterWindow again.
    ((AbstractWindow)(workbench.getFilter().getFilterWindow())).setRegionLocallyBusy(true);
  }
}
