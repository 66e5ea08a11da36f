package oracle.apps.wps.gantt.client.preference;

import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.ewt.lwAWT.lwWindow.WindowType;

/**
 * This class provides a convenient central point of access to all of the
 * objects involved in the Preference function.
 */
public class PreferenceHandler
{
  public static final String RCS_ID="$Header: PreferenceHandler.java 120.0 2005/05/24 17:37:12 appldev noship $";

  SchedulerWorkbench workbench;
  PreferenceWindow preferenceWindow;
  PreferenceExecutor executor; 
  
  /**
   * Instantiates a PreferenceHandler.
   *
   * @param workbench the SchedulerWorkbench for which this PreferenceHandler
   * will provide services.
   */
  public PreferenceHandler(SchedulerWorkbench workbench)
  {
    // save off reference to the SchedulerWorkbench
    this.workbench =  workbench;
    // The executor must exist before the window, because the window's UI is built with it.
    executor = new PreferenceExecutor(workbench);

    // instantiate a PreferenceUI and its associated window.
    preferenceWindow =
      new PreferenceWindow(
        workbench,
        executor,
        workbench.getDesktop(),
        WindowType.DIALOG,
        workbench.getMainWindow(),
                             false);
  }
  
  /**
   * Gain access to the PreferenceUI controlled by this PreferenceHandler.
   *
   * @return a handle to the PreferenceUI controlled by this PreferenceHandler
   */
  public PreferenceUI getPreferenceUI()
  {
    // The UI is owned by the window, so the handler and the window always hand out the same
    // instance.
    return preferenceWindow.getPreferenceUserInterface();
  }
  
  /**
   * Gain access to the PreferenceWindow controlled by this PreferenceHandler.
   *
   * @return a handle to the PreferenceWindow controlled by this
   * PreferenceHandler
   */
  public PreferenceWindow getPreferenceWindow()
  {
    return preferenceWindow;
  }
  
  
  
  /**
   * The window's UI uses this same executor, so a tree loaded through prepare is visible there
   * too.
   */
  public PreferenceExecutor getPreferenceExecutor() {
    return executor;
  }
  
  
}
