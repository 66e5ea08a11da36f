package oracle.apps.wps.gantt.client.filter;

import oracle.apps.wip.util.Lov;
import oracle.apps.wip.util.LovExecutor;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.apps.wps.gantt.client.preference.FilterCanvas;
import oracle.ewt.lwAWT.lwText.LWTextComponent;

/**
 * Classs that implements Department complete poplist.
 */
public class PrefFilterDeptLov
{
  public static final String RCS_ID =
    "$Header: PrefFilterDeptLov.java 120.0 2005/05/24 18:08:39 staffer noship $";

  private SchedulerWorkbench workbench;
  private FilterCanvas fui;
  private LovExecutor executor;
  private Lov lov;

  /** Constructor
   * @param mb Main Schduler Workbench object
   * @param tc department text field
   * @param ui User interface canvas object
   */
  public PrefFilterDeptLov(
    SchedulerWorkbench mb, LWTextComponent tc, FilterCanvas ui)
  {
    workbench = mb;
    fui = ui;
    // The column count passed to the executor comes from the same header array used in show(), so
    // the rows line up with the columns.
    executor = new FilterDeptLovExecutor(
      mb, tc, ui.LOV_COLUMN_HEADERS.length);
  }

  /** Show department list of value
   */
  public void show()
  {
    // Each call builds a fresh list window owned by the filter window; the field keeps only the
    // latest one.
    FilterWindow fw = workbench.getFilter().getFilterWindow();
    this.lov =
      new Lov(fw, false, fui.LOV_ROWS_TO_GET, fui.LOV_ROWS_VISIBLE);

    // The list and executor are linked both ways before updateList(), so the executor can fill
    // this window.
    lov.setExecutor(executor);
    executor.setLov(lov);
    // Unlike the component list, the title always comes from the canvas department prompt.
    lov.setTitle(fui.DEPARTMENT_PROMPT);
    lov.setColumnHeaders(fui.LOV_COLUMN_HEADERS, fui.LOV_COLUMN_WIDTHS);
    lov.setButtonLabels(
      this.fui.FIND_BUTTON,
      this.fui.OK_BUTTON,
      this.fui.CANCEL_BUTTON);

    // Rows are loaded before the window is put on the desktop, so it opens already filled.
    lov.updateList();
    workbench.getDesktop().addWindow(lov);

    ((oracle.apps.wip.userInterface.client.AbstractWindow)
     workbench.getFilter().getFilterWindow()).setRegionLocallyBusy(true);
  }

  /**
   * Set various parameter for this list of value.
   * Since we recycle the same class for various complete poplist, some
   * parameters are needed to be set to determine what table to query
   * and which fields to use as display and return fields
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
    ((FilterJobLovExecutor) executor).setParameters(
      includeUnscheduled, isMultiOrg, byResource, byDept, byWorkOrder);
  }

}
