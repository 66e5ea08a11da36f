/*
 * Builds and shows a list-of-values popup that fills a filter text field with a chosen project.
 * The constructor creates the query executor once, bound to the text field and the workbench. Each
 * show() call builds a new Lov over the filter window and links it and the executor to each other.
 * It then labels the Lov from the canvas, loads its rows, adds it to the desktop and marks the
 * filter window busy.
 */
package oracle.apps.wps.gantt.client.filter;

import oracle.apps.wip.util.Lov;
import oracle.apps.wip.util.LovExecutor;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.apps.wps.gantt.client.preference.FilterCanvas;
import oracle.ewt.lwAWT.lwText.LWTextComponent;

/**
 * This class implements Project compelete poplist
 */
public class PrefFilterProjectLov
{
  public static final String RCS_ID =
    "$Header: PrefFilterProjectLov.java 120.0 2005/05/24 17:51:54 staffer noship $";

  private SchedulerWorkbench workbench;
  private FilterCanvas fui;
  private LovExecutor executor;
  private Lov lov;

  /** Constructor
   * @param mb Main Scheduler Workbench object
   * @param tc project text field
   * @param ui Gantt UI canvas object
   */
  public PrefFilterProjectLov(
    SchedulerWorkbench mb, LWTextComponent tc, FilterCanvas ui)
  {
    workbench = mb;
    fui = ui;

    // The column count is taken from the header array, so the executor's rows match the headers
    // set in show().
    executor =
      new FilterProjectLovExecutor(
        mb, tc, ui.LOV_COLUMN_HEADERS.length);
  }

  /**
   * Display Project poplist
   */
  public void show()
  {
    FilterWindow fw = workbench.getFilter().getFilterWindow();

    // A new Lov replaces the previous one on each call, while the same executor is reused.
    this.lov =
      new Lov(fw, false,
              fui.LOV_ROWS_TO_GET, fui.LOV_ROWS_VISIBLE);

    lov.setExecutor(executor);
    executor.setLov(lov);
    lov.setTitle(fui.PROJECT_PROMPT);

    lov.setColumnHeaders(fui.LOV_COLUMN_HEADERS, fui.LOV_COLUMN_WIDTHS);

    lov.setButtonLabels(
      this.fui.FIND_BUTTON,
      this.fui.OK_BUTTON,
      this.fui.CANCEL_BUTTON);

    lov.updateList();
    workbench.getDesktop().addWindow(lov);

    ((oracle.apps.wip.userInterface.client.AbstractWindow)
     workbench.getFilter().getFilterWindow()).setRegionLocallyBusy(true);
  }

  /**
   * Passes the five flags straight to the executor and keeps none of them here.
   */
  public void setParameters(boolean includeUnscheduled, boolean isMultiOrg, boolean byResource, boolean byDept, boolean byWorkOrder)
  {
    ((FilterJobLovExecutor)executor).setParameters(includeUnscheduled, isMultiOrg, byResource, byDept, byWorkOrder);
  }

}
