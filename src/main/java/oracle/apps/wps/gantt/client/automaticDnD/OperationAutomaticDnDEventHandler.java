/*
 * Sets up operation automatic drag-and-drop handling in the same shape as the work-order handler.
 * It builds one mover for the palette and two OperationAutomaticDnDAddon instances, with isLeft
 * true and false, and gives both to the base handler.
 */
package oracle.apps.wps.gantt.client.automaticDnD;

import oracle.apps.wps.gantt.client.SchedulerWorkbench;

// --------------------------
class OperationAutomaticDnDEventHandler extends AutomaticDnDEventHandler 
{
  public static final String RCS_ID = "$Header: OperationAutomaticDnDEventHandler.java 120.0 2005/05/24 17:36:07 builder noship $";

  // --------------------------
  public OperationAutomaticDnDEventHandler(AutomaticDnDExecutor executor, SchedulerWorkbench workbench)
  {
    super(executor, workbench);
  }
  
  // --------------------------
  public void initialize(AutomaticDnDPaletteUserInterface palette)
  {
    AutomaticDnDMovingAddon addon = _createMover(palette);

    // Both addons receive the same mover and palette and differ only in the isLeft flag.
    this._setAddons(new OperationAutomaticDnDAddon( getExecutor(), 
                                                    workbench, 
                                                    addon, 
                                                    palette, 
                                                    true),
                    new OperationAutomaticDnDAddon( getExecutor(), 
                                                    workbench, 
                                                    addon, 
                                                    palette, 
                                                    false) );
  }
}
