package oracle.apps.wps.gantt.client.filter;

import oracle.apps.wip.util.Lov;
import oracle.apps.wip.util.LovExecutor;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.apps.wps.gantt.client.preference.FilterCanvas;
import oracle.ewt.lwAWT.lwText.LWTextComponent;

/**
 * This class implements resource complete poplist
 */
public class PrefFilterResLov
{
  public static final String RCS_ID =
    "$Header: PrefFilterResLov.java 120.0 2005/05/24 17:35:00 staffer noship $";

  private SchedulerWorkbench workbench;
  private FilterCanvas fui;
  private LovExecutor executor;
  private Lov lov;

  /** Constructor
   * @param mb Main Scheduler Workbench object
   * @param tc resource text field
   * @param ui Gantt UI canvas object
   */
  public PrefFilterResLov(SchedulerWorkbench mb, LWTextComponent tc, FilterCanvas ui)
  {
    workbench = mb;
    fui = ui;

    // The executor's column count comes from the same header array used for the list headers in
    // show().
    executor =
      new FilterResLovExecutor(
        mb, tc, ui.LOV_COLUMN_HEADERS.length);
  }

  /**
   * Display the Resource complete poplist
   */
  public void show()
  {
    // A new list window owned by the filter window is built on each call, replacing the stored
    // one.
    FilterWindow fw = workbench.getFilter().getFilterWindow();

    this.lov =
      new Lov(fw, false,
              fui.LOV_ROWS_TO_GET, fui.LOV_ROWS_VISIBLE);

    // The two-way link has to be in place before updateList() fills the rows.
    lov.setExecutor(executor);
    executor.setLov(lov);
    lov.setTitle(fui.RESOURCE_PROMPT);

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

  /**
   * Set various parameter for this list of value.
   * Since we recycle the same class for various complete poplist, some
   * parameters are needed to be set to determine what table to query
   * and which fields to use as display and return fields
   * @param orgCode              Org code of the current instance
   */
  public void setParameters(String orgCode)
  {
    ((FilterResLovExecutor)executor).setParameters(orgCode);
  }

}
