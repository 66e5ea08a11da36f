package oracle.apps.wps.gantt.client.backend;

import oracle.apps.wip.tcf.common.SimpleRequest;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.apps.wps.gantt.common.data.JobPrimaryKey;

// ----------
/** 
 * Handles stuff that's to do with just debugging. For example,
 * dumping a job on the server.
 */
public class Debug
{
  public static final String RCS_ID="$Header: Debug.java 120.0 2005/05/24 17:45:57 builder noship $";

  private SchedulerWorkbench workbench;


  // ----------
  /** 
   * Constructs a Debug. 
   */
  Debug( SchedulerWorkbench workbench )
  {
    this.workbench = workbench;
  }

  // ----------
  /**
   * Tells the server to debug a particular job.
   * @param id the job to dump
   */
  public void dumpJobEverywhere( JobPrimaryKey id )
  {
    // Failures are printed and swallowed, so a debug dump never interrupts the caller.
    try
    {
      this.workbench.getServiceProvider().startService(
        new SimpleRequest( "oracle.apps.wps.gantt.server.service.Debug_PrintJobService", id ) );
    }
    catch( Exception failure )
    {
      failure.printStackTrace();
    }
  }
}
