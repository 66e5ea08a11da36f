package oracle.apps.wps.gantt.client.resourceSubstitution;

import oracle.apps.wps.gantt.client.SchedulerWorkbench;

/*****************************************************************************
 * <PRE>
 *
 *  This class is used to replace the resources assigned to an operation with
 *  another resource that can also perform the work.
 * </PRE>
 *****************************************************************************/

public class ResourceSubstitution {
  static final public String RCS_ID =
    "$Header: ResourceSubstitution.java 120.0 2005/05/24 18:02:49 appldev noship $";

  private SubstitutionExecutor  substitutionExecutor;
  private SubstitutionWindow    substitutionWindow;

  /**
   * Constructs a new ResourceSubstitution for the SchedulerWorkbench.
   * 
   * @param workbench
   */
  public ResourceSubstitution(SchedulerWorkbench workbench)  {
    this.substitutionExecutor = new SubstitutionExecutor(workbench);
    // The executor must exist before the window, since the window is built around it.
    this.substitutionWindow = new SubstitutionWindow(workbench,this.substitutionExecutor);
  }

  public final SubstitutionExecutor getSubstitutionExecutor() {
    return this.substitutionExecutor;
  }

  public final SubstitutionInterface getSubstitutionInterface()  {
    // The cast assumes the window's user interface implements SubstitutionInterface; otherwise a
    // ClassCastException is thrown here.
    return ((SubstitutionInterface) this.substitutionWindow.getUserInterface());
  }
}
