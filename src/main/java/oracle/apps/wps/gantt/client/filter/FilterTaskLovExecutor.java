/*
 * Supplies task rows to a Lov by turning each paging request into a FilterTaskLovRequest that
 * carries the project given to setParameters. close() releases the busy state that
 * FilterTaskLov.show() put on the filter window.
 */
package oracle.apps.wps.gantt.client.filter;

import oracle.apps.wip.tcf.common.Request;
import oracle.apps.wps.components.common.service.FilterTaskLovRequest;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.ewt.lwAWT.lwText.LWTextComponent;

public class FilterTaskLovExecutor extends oracle.apps.wps.components.client.filter.AbstractFilterLovExecutor {
  public static final String RCS_ID = "$Header: FilterTaskLovExecutor.java 120.0 2005/05/24 17:35:21 appldev noship $";

  /**
   * Project sent with every request; null until setParameters runs, and a later call only affects
   * requests created after it.
   */
  private String project;

  SchedulerWorkbench workbench;
  public FilterTaskLovExecutor(SchedulerWorkbench workbench,
                           LWTextComponent tf, int columns) {

    super(workbench, tf, columns);
    this.workbench = workbench;
  }

  public void setParameters(String  project) {
      this.project = project;
  }

  protected Request createRequest(int startIndex, int count, String searchString, boolean loadToLast) {
     return new FilterTaskLovRequest(startIndex, count, searchString, project, loadToLast);
  }

  public void close() {
    workbench.getFilter().getFilterWindow().setRegionLocallyBusy(false);
  }
}
