package oracle.apps.wps.gantt.client.manual;

import oracle.apps.wip.userInterface.client.UserInterfaceRegion;
import oracle.apps.wps.gantt.common.data.JobPrimaryKey;

/**
 * The interface of the manual reschedule region: starts it for a job and
 * gives access to its executor.
 **/
public interface ManualInterface extends UserInterfaceRegion
{
  public static final String RCS_ID=
    "$Header: ManualInterface.java 120.0 2005/05/24 18:01:02 appldev noship $";

  /**
   * The job defines what we want to edit.  By passing it a job to edit,
   * it starts the interface.
   **/
  public void startInterface(JobPrimaryKey job);

  /**
   * Returns the job currently being managed
   **/
  public JobPrimaryKey getJob();

  /**
   * Replaces the executor that getManualExecutor and getExecutor hand out; ManualUserInterface
   * calls it from its constructor before building any component.
   */
  public void setManualExecutor(ManualExecutor executor);

  public ManualExecutor getManualExecutor();
}
