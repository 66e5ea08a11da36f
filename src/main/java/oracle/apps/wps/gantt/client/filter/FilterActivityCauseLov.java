/*
 * Builds and opens a list-of-values window for picking an activity cause from the filter window.
 * The constructor creates one executor bound to the given text fields and reuses it; each show
 * call makes a new Lov owned by the filter window, links it with that executor both ways, labels
 * it from the filter canvas, adds it to the desktop and marks the filter window region busy. The
 * executor's close clears that busy flag, so show and close bracket one lookup.
 */
package oracle.apps.wps.gantt.client.filter;

import oracle.apps.wip.userInterface.client.AbstractWindow;
import oracle.apps.wip.util.Lov;
import oracle.apps.wip.util.LovExecutor;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.apps.wps.gantt.client.preference.FilterCanvas;
import oracle.ewt.lwAWT.lwText.LWTextComponent;

public class FilterActivityCauseLov {

  public static final String RCS_ID =
      "$Header: FilterActivityCauseLov.java 120.0 2005/05/24 17:30:06 appldev noship $";

  /**
   * Default title text; initMessageStrings replaces it with the dictionary text.
   */
  public String ACTIVITY_CAUSE = "Activity Cause<u>";

  /**
   * The elements are the string values the fields held when the object was built; later
   * reassigning ACTIVITY_CAUSE leaves them unchanged.
   */
  public String LOV_COLUMN_HEADERS[] = {
                                 ACTIVITY_CAUSE,
                                 "Description<u>"
                                 };

  private SchedulerWorkbench workbench;
  private FilterCanvas fui;
  private LovExecutor executor;
  private Lov lov;

  public FilterActivityCauseLov(SchedulerWorkbench workbench, LWTextComponent[] textComp,
      FilterCanvas filterCanvas) {
    this.workbench = workbench;
    fui = filterCanvas;
    // The dictionary lookup needs the workbench field set first, and is skipped in fake-data mode,
    // which keeps the default title.
    if (!workbench.isFakeData())
      initMessageStrings();
    executor = new FilterActivityCauseLovExecutor(workbench, textComp, fui.LOV_COLUMN_HEADERS.length);
  }

  public void initMessageStrings() {

      ACTIVITY_CAUSE  = workbench.getUserContext().getMessageDictionary().
                        getMessageText("WPS", "ACTIVITY_CAUSE");
    }


  public void show()
  {
    // Instantiate the lov on FilterWindow
    lov = new Lov(workbench.getFilter().getFilterWindow(),
                            false,
                            fui.LOV_ROWS_TO_GET,
                            fui.LOV_ROWS_VISIBLE);
    // Executor and Lov are linked both ways before updateList runs.
    lov.setExecutor(executor);
    executor.setLov(lov);
    lov.setTitle(ACTIVITY_CAUSE);
    lov.setColumnHeaders(fui.LOV_COLUMN_HEADERS,fui.LOV_COLUMN_WIDTHS);
    lov.setButtonLabels(fui.FIND_BUTTON,fui.OK_BUTTON,fui.CANCEL_BUTTON);
    lov.updateList();

    // Add the claimed window as an auxiliary window.
    workbench.getDesktop().addWindow(lov);

    // Disable the FilterWindow again.
    ((AbstractWindow)(workbench.getFilter().getFilterWindow())).setRegionLocallyBusy(true);
  }
}
