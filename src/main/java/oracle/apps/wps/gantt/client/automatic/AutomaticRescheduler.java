/*
 * Builds one executor and one dialog window for a workbench in its constructor, and exposes that
 * window's user interface as an AutomaticInterface.
 */
package oracle.apps.wps.gantt.client.automatic;

import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.ewt.lwAWT.lwWindow.WindowType;

public class AutomaticRescheduler
{
  public static final String RCS_ID="$Header: AutomaticRescheduler.java 120.0 2005/05/24 17:44:28 appldev noship $";

  private SchedulerWorkbench wb;
  private AutomaticWindow automatic;
  private AutomaticExecutor executor;

  public AutomaticRescheduler(SchedulerWorkbench wb) {
    this.wb = wb;

    executor = new AutomaticExecutor(this.wb);
    automatic = new AutomaticWindow(this.wb, executor, this.wb.getDesktop(), WindowType.DIALOG, this.wb.getMainWindow(), false);
  }

  public AutomaticInterface getAutomaticInterface() {
    // The cast throws ClassCastException if the window's user interface does not implement
    // AutomaticInterface.
    return (AutomaticInterface) automatic.getUserInterface();
  }

}
