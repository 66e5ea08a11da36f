package oracle.apps.wps.gantt.client.filter;

import oracle.apps.wip.util.Lov;
import oracle.apps.wip.util.LovExecutor;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.apps.wps.gantt.client.preference.FilterCanvas;
import oracle.ewt.lwAWT.lwText.LWTextComponent;

/**
 * This class implements Work Order complete poplist
 */
public class PrefFilterJobLov
{
  public static final String RCS_ID =
    "$Header: PrefFilterJobLov.java 120.0 2005/05/24 17:38:32 staffer noship $";

  private SchedulerWorkbench workbench;
  private FilterCanvas fui;
  private LovExecutor executor;
  private Lov lov;

  /** Constructor
   * @param mb Main Scheduler Workbench object
   * @param tc work order text field
   * @param ui Gantt UI canvas object
   */
  public PrefFilterJobLov(
    SchedulerWorkbench mb, LWTextComponent tc, FilterCanvas ui)
  {
    workbench = mb;
    fui = ui;

    // The executor's column count comes from the same header array given to the list in show(),
    // keeping row width and headers in step.
    executor =
      new FilterJobLovExecutor(
        mb, tc, ui.LOV_COLUMN_HEADERS.length);
  }

  /** Display the workorder complete poplist
   */
  public void show()
  {
    // Each call makes a new list window owned by the filter window and replaces the one stored
    // before.
    FilterWindow fw = workbench.getFilter().getFilterWindow();

    this.lov =
      new Lov(fw, false,
              fui.LOV_ROWS_TO_GET, fui.LOV_ROWS_VISIBLE);

    // The two-way link must exist before updateList() so the executor can load rows into this
    // window.
    lov.setExecutor(executor);
    executor.setLov(lov);
    lov.setTitle(fui.WORKORDER_PROMPT);
    lov.setColumnHeaders(fui.LOV_COLUMN_HEADERS, fui.LOV_COLUMN_WIDTHS);
    lov.setButtonLabels(
      this.fui.FIND_BUTTON,
      this.fui.OK_BUTTON,
      this.fui.CANCEL_BUTTON);

    // Rows are loaded before the window is added to the desktop.
    lov.updateList();
    workbench.getDesktop().addWindow(lov);

    ((oracle.apps.wip.userInterface.client.AbstractWindow)
     workbench.getFilter().getFilterWindow()).setRegionLocallyBusy(true);
  }

  /** Sets the various parameters for the work order list of value.
   * @param includeUnscheduled   Boolean value, indicating whether to
   *                             include work orders that are not scheduled
   * @param isMultiOrg           Indicate whether this is a multi org instance
   * @param byResource           Show resource as parent hierarchy instead of
   *                             jobs.
   * @param byDept               Show department as parent hierarchy instead of
   *                             jobs.
   * @param byWorkOrder          Show work order as parent hierarchy instead of
   *                             jobs, for bon mode.
   */
  public void setParameters(boolean includeUnscheduled, boolean isMultiOrg, boolean byResource, boolean byDept, boolean byWorkOrder)
  {
    ((FilterJobLovExecutor)executor).setParameters(includeUnscheduled, isMultiOrg, byResource, byDept, byWorkOrder);
  }

}
