package oracle.apps.wps.gantt.client.manual;

import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.ewt.lwAWT.lwWindow.WindowType;

/**
 * Creates the manual reschedule window and its executor for the workbench.
 **/
public class ManualRescheduler
{
  public static final String RCS_ID=
    "$Header: ManualRescheduler.java 120.0 2005/05/24 18:01:09 appldev noship $";

  // reference to workbench so we can create the window
  private SchedulerWorkbench wb;

  private ManualWindow manual;
  private ManualExecutor executor;

  /**
   * Create the necessary Execution and User Interface components for
   * Rescheduler.  This object handles communication with workbench.
   **/
  public ManualRescheduler(SchedulerWorkbench wb)
  {
    this.wb=wb;

    // The executor is built first because the window's user interface takes it in its constructor
    // and hands it the table.
    executor = new ManualExecutor(wb);
    // Created as a non-modal dialog owned by the workbench main window; the window adds itself to
    // the desktop.
    manual = new ManualWindow(wb, executor, wb.getDesktop(),
        WindowType.DIALOG, wb.getMainWindow(), false);
  }

  /**
   * Returns the user interface of the manual reschedule window.
   **/
  public ManualInterface getManualInterface()
  {
    // The cast holds because ManualWindow builds a ManualUserInterface subclass, which implements
    // ManualInterface.
    return (ManualInterface)manual.getUserInterface();
  }

}
