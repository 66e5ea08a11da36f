/*
 * Shows a list of values for picking a task in the filter window, optionally limited to one
 * project. The constructor builds a FilterTaskLovExecutor bound to the caller's text component and
 * localizes the headers unless the workbench runs on fake data. setParameters hands the project to
 * that executor. show() then builds a fresh Lov on every call, links it and the executor to each
 * other, loads rows and marks the filter window busy until the executor's close() clears that.
 */
package oracle.apps.wps.gantt.client.filter;

import oracle.apps.wip.userInterface.client.AbstractWindow;
import oracle.apps.wip.util.Lov;
import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.ewt.lwAWT.lwText.LWTextComponent;

public class FilterTaskLov {
  public static final String RCS_ID = "$Header: FilterTaskLov.java 120.0 2005/05/24 17:47:02 appldev noship $";

  /**
   * Per-instance array that initMessageStrings overwrites in place; its length of four sets the
   * executor's column count and pairs with LOV_COLUMN_WIDTHS.
   */
  protected String[] LOV_COLUMN_HEADERS = { "Number<u>", "Name<u>","Project Number<u>",
                                            "Description<u>" };
  protected int[] LOV_COLUMN_WIDTHS = { 100, 100, 100, 150 };

 private SchedulerWorkbench workbench;
 private FilterUserInterface fui;
 private FilterTaskLovExecutor executor;
 private Lov lov;

  public FilterTaskLov(SchedulerWorkbench workbench,
                LWTextComponent textComponent,FilterUserInterface fui) {
    this.workbench = workbench;
    this.fui = fui;
    executor = new FilterTaskLovExecutor(workbench, textComponent,LOV_COLUMN_HEADERS.length);

    // Get localized message strings from the message dictionary
    if (!workbench.isFakeData()) initMessageStrings();
  }

  /**
   * Sets the parameters for this Lov.
   *
   * @param project the project to restrict the tasks to
   */
  public void setParameters(String project) {
      executor.setParameters(project);
  }


  /**
   * Only replaces slot contents, so the array keeps length four and still matches the column count
   * the executor was built with.
   */
  private void initMessageStrings() {
    MessageDictionary mdnry = workbench.getUserContext().getMessageDictionary();

    LOV_COLUMN_HEADERS[0] = mdnry.getMessageText("WPS", "NUMBER");
    LOV_COLUMN_HEADERS[1] = mdnry.getMessageText("BOM", "NAME_CAP");
    LOV_COLUMN_HEADERS[2] = mdnry.getMessageText("WPS", "PROMPT_PROJECT_NUMBER");
    LOV_COLUMN_HEADERS[3] = mdnry.getMessageText("WPS", "DESCRIPTION");
  }

  public void show() {
    lov = new Lov(workbench.getFilter().getFilterWindow(), false,
                  FilterUserInterface.LOV_ROWS_TO_GET, FilterUserInterface.LOV_ROWS_VISIBLE);
    // The Lov and the executor each need the other's reference before updateList() asks the
    // executor for rows.
    lov.setExecutor(executor);
    executor.setLov(lov);
    lov.setColumnHeaders(LOV_COLUMN_HEADERS, LOV_COLUMN_WIDTHS);
    // Button labels come from the filter panel's fields, so they follow its localization.
    lov.setButtonLabels(fui.FIND_BUTTON, fui.OK_BUTTON, fui.CANCEL_BUTTON);
    workbench.getDesktop().addWindow(lov);
    // After the rows load, the filter window is set locally busy; FilterTaskLovExecutor.close() is
    // what clears it.
    lov.updateList();
    ((AbstractWindow)workbench.getFilter().getFilterWindow()).setRegionLocallyBusy(true);
  }
  
}
