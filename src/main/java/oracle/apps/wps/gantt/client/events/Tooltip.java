/*
 * Creates one tooltip handler each for jobs, operations and operation resources, all built from
 * the same workbench. They are returned typed as MouseEventAddon so callers can attach them to the
 * time browser's objects.
 */
package oracle.apps.wps.gantt.client.events;

import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects.MouseEventAddon;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.apps.wps.gantt.client.data.DataUnblocker;

public class Tooltip
{
  public static final String RCS_ID =
    "$Header: Tooltip.java 120.0 2005/05/24 17:59:30 buildacct noship $";

  private JobTooltipEventHandler jobHandler;
  private OperationTooltipEventHandler operationHandler;
  private OpResourceTooltipEventHandler opResourceHandler;

  public Tooltip(SchedulerWorkbench workbench)
  {
    // Fetched once and handed to all three handlers, so they share a single data unblocker.
    DataUnblocker dataUnblocker = workbench.getDataUnblocker();
    jobHandler = new JobTooltipEventHandler(workbench, dataUnblocker);
    operationHandler = new OperationTooltipEventHandler(workbench, dataUnblocker);
    opResourceHandler = new OpResourceTooltipEventHandler(workbench, dataUnblocker);
  }

  public MouseEventAddon getJobHandler()      { return jobHandler; }
  public MouseEventAddon getOperationHandler(){ return operationHandler; }
  public MouseEventAddon getOpResourceHandler() { return opResourceHandler; }
}
