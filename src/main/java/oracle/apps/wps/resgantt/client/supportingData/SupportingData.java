/*
 * Builds, for one workbench, the job popup menu, the supporting data fetcher and the tooltip
 * handler, and hands each out through a getter; one background scheduler is shared by every
 * instance.
 */
package oracle.apps.wps.resgantt.client.supportingData;

import oracle.apps.wps.resgantt.client.ResourceWorkbench;
import oracle.ewt.thread.TaskScheduler;

/**
 * Holds the data fetcher, popup menu and tooltip handler of the workbench,
 * and a shared background task scheduler.
 */
public class SupportingData
{
public static final String RCS_ID =
"$Header: SupportingData.java 120.0 2005/05/24 17:46:59 appldev noship $";
  public SupportingData(ResourceWorkbench resourceWorkbench)
  {
    jobRightPopupMenu = new JobRightPopupMenu(resourceWorkbench);
    supportingDataFetcher = new SupportingDataFetcher(resourceWorkbench);
    jobOpTooltipEventHandler =
                  new JobOpTooltipEventHandler(resourceWorkbench);
  }

  public SupportingDataFetcher getSupportingDataFetcher()
  {
    return supportingDataFetcher;
  }

  public JobRightPopupMenu getJobRightPopupMenu()
  {
    return jobRightPopupMenu;
  }

  public JobOpTooltipEventHandler getJobOpTooltipEventHandler()
  {
    return jobOpTooltipEventHandler;
  }

  private SupportingDataFetcher supportingDataFetcher;
  private JobRightPopupMenu jobRightPopupMenu;
  private JobOpTooltipEventHandler jobOpTooltipEventHandler;
  /**
   * Created once when the class loads and shared by every instance, marked daemon and named before
   * any use.
   */
  public static TaskScheduler scheduler;
  static
  {
    scheduler = new TaskScheduler();
    scheduler.setDaemon(true);
    scheduler.setName("WPS backend task scheduler");
  }
}
