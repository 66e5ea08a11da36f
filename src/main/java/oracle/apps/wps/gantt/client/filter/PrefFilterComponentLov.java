package oracle.apps.wps.gantt.client.filter;

import oracle.apps.wip.util.Lov;
import oracle.apps.wip.util.LovExecutor;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.apps.wps.gantt.client.preference.FilterCanvas;
import oracle.ewt.lwAWT.lwText.LWTextComponent;

/**
 * Class that implements Component window (such as job name or
 * resource) complete poplist.
 */
public class PrefFilterComponentLov
{
  public static final String RCS_ID =
    "$Header: PrefFilterComponentLov.java 120.0 2005/05/24 18:02:02 staffer noship $";

  public String TITLE = "";

  private SchedulerWorkbench workbench;
  private FilterCanvas fui;
  private LovExecutor executor;
  private Lov lov;

  /** Constructor
   * @param mb Main Scheduler Workbench object
   * @param tc Scheduler filter component text field
   * @param ui Gantt UI canvas object
   */
  public PrefFilterComponentLov(
    SchedulerWorkbench mb, LWTextComponent tc, FilterCanvas ui)
  {
    workbench = mb;
    fui = ui;

    // The executor is told how many columns the list has, so the column count comes from the same
    // header array that show() passes to the list.
    executor =
      new FilterComponentLovExecutor(
        mb, tc, ui.LOV_COLUMN_HEADERS.length);
  }

  /** Constructor
   * @param mb Main Scheduler Workbench object
   * @param tc Scheduler filter component text field
   * @param ui Gantt UI canvas object
   * @param title String for window title
   * @param byWhat Integer. Indicates whether by which database field to search
   */
  public PrefFilterComponentLov(
    SchedulerWorkbench mb, LWTextComponent tc, FilterCanvas ui, String title, int byWhat)
  {
    workbench = mb;
    fui = ui;

    // The title is kept here and used each time show() builds a new list window; the shorter
    // constructor leaves it as the empty string.
    TITLE = title;

    // The byWhat value is handed to the executor so it knows which field to search on; the list
    // window itself never sees it.
    executor =
      new FilterComponentLovExecutor(
        mb, tc, ui.LOV_COLUMN_HEADERS.length, byWhat);
  }

  /**
   * Display Component poplist
   */
  public void show()
  {
    // A new list window is built on every call, owned by the filter window, so the field keeps
    // only the most recent one.
    FilterWindow fw = workbench.getFilter().getFilterWindow();

    this.lov =
      new Lov(fw, false,
        fui.LOV_ROWS_TO_GET, fui.LOV_ROWS_VISIBLE);

    // The list and executor are linked both ways before updateList(), so the executor can put its
    // rows into this window.
    lov.setExecutor(executor);
    executor.setLov(lov);
    lov.setTitle(TITLE);

    lov.setColumnHeaders(
      fui.LOV_COLUMN_HEADERS,
      fui.LOV_COLUMN_WIDTHS);

    lov.setButtonLabels(
      this.fui.FIND_BUTTON,
      this.fui.OK_BUTTON,
      this.fui.CANCEL_BUTTON);

    // Rows are loaded before the window is added to the desktop, so it opens already filled.
    lov.updateList();

    workbench.getDesktop().addWindow(lov);

    ((oracle.apps.wip.userInterface.client.AbstractWindow)
     workbench.getFilter().getFilterWindow()).setRegionLocallyBusy(true);
  }

  /**
   * Only the last of the five flags is passed through unchanged; all of them go straight to the
   * executor built in the constructor.
   */
  public void setParameters(boolean includeUnscheduled, boolean isMultiOrg, boolean byResource, boolean byDept, boolean byWorkOrder)
  {
    ((FilterJobLovExecutor)executor).setParameters(includeUnscheduled, isMultiOrg, byResource, byDept, byWorkOrder);
  }

}
