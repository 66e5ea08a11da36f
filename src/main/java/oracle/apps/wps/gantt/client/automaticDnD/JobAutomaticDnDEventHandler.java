/*
 * Sets up work-order automatic drag-and-drop handling for a palette. It builds two
 * JobAutomaticDnDAddon instances, one with isLeft true and one with false, and hands both to the
 * base handler.
 */
package oracle.apps.wps.gantt.client.automaticDnD;

import oracle.apps.wps.gantt.client.SchedulerWorkbench;

// --------------------------
class JobAutomaticDnDEventHandler extends AutomaticDnDEventHandler
{
  public static final String RCS_ID = "$Header: JobAutomaticDnDEventHandler.java 120.0 2005/05/24 17:28:40 builder noship $";

  // --------------------------
  public JobAutomaticDnDEventHandler(AutomaticDnDExecutor executor, SchedulerWorkbench workbench)
  {
    super(executor, workbench);
  }
    
  // --------------------------
  public void initialize(AutomaticDnDPaletteUserInterface palette)
  {
    // One mover is created here, so both addons hold the same mover instance.
    AutomaticDnDMovingAddon addon = _createMover(palette);

    this._setAddons(new JobAutomaticDnDAddon(getExecutor(),
                                             workbench,
                                             addon,
                                             palette,
                                             true),
                    new JobAutomaticDnDAddon(getExecutor(),
                                             workbench,
                                             addon,
                                             palette,
                                             false));
  }
}
