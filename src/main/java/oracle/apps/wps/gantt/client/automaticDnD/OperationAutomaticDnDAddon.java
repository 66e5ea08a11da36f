/*
 * Supplies the operation variant of the automatic drag-and-drop addon. Besides the forward and
 * backward directions, it passes two midpoint choices with a second short array to the palette,
 * opens the palette, and preselects a direction from isLeft. The label texts default to built-in
 * strings and are replaced from the message dictionary unless the workbench reports fake data. The
 * operation label comes from the WIP product and the rest come from WPS.
 */
package oracle.apps.wps.gantt.client.automaticDnD;

import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;

// --------------------------
class OperationAutomaticDnDAddon extends AutomaticDnDAddon
{
  public static final String RCS_ID = "$Header: OperationAutomaticDnDAddon.java 120.0 2005/05/24 17:39:13 builder noship $";

  /**
   * Overwritten per instance by initMessageStrings for real data; the literals remain under fake
   * data.
   */
  protected String OPERATION_LABEL    = "Operation: <u>";
  protected String FORWARD            = "Forward <u>";
  protected String BACKWARD           = "Backward <u>";
  protected String MIDPOINT           = "Both directions from operation (Midpoint) <u>";
  protected String MIDPOINT_FORWARD   = "Forward from operation (Midpt. Forward) <u>";

  // --------------------------
  public OperationAutomaticDnDAddon( AutomaticDnDExecutor executor, 
                                     SchedulerWorkbench workbench, 
                                     AutomaticDnDMovingAddon addon, 
                                     AutomaticDnDPaletteUserInterface palette, 
                                     boolean isLeft) 
  {
    super(executor, workbench, addon, palette, isLeft);
    
    if (!workbench.isFakeData())
    {
      this.initMessageStrings( workbench );
    }

  }
  
  private void initMessageStrings( SchedulerWorkbench workbench )
  {
    MessageDictionary messageDictionary = workbench.getUserContext().getMessageDictionary();

    this.OPERATION_LABEL = 
          messageDictionary.getMessageText( "WIP",
                                            "OPERATION_PROMPT"); 
                                            
    this.FORWARD = 
          messageDictionary.getMessageText( "WPS",
                                            "FORWARD_PROMPT");

    this.BACKWARD = 
          messageDictionary.getMessageText( "WPS",
                                            "BACKWARD_PROMPT"); 
                                            
    this.MIDPOINT = 
          messageDictionary.getMessageText( "WPS",
                                            "MIDPOINT"); 

    this.MIDPOINT_FORWARD = 
          messageDictionary.getMessageText( "WPS",
                                            "MIDPOINT_FORWARD"); 
                                            
  }
  
  // --------------------------
  protected void configureAndOpenPalette(AutomaticDnDPaletteUserInterface palette)
  {                                      
    // Differs from the work-order addon only in this label and in the two midpoint labels with
    // their short array {3, 4}; the direction arrays are the same.
    palette.configure(this.OPERATION_LABEL, 
                      new String [] {FORWARD, BACKWARD},
                      new short [] {2, 1},
                      new boolean [] {false, true},
                      new String [] {MIDPOINT, MIDPOINT_FORWARD},
                      new short [] {3,
                                    4});

    palette.openRegion();
      
    // set scheduling direction radio button
    if (this.isLeft())
    {
      // isLeft true preselects index 0 and false preselects index 1; the handler creates one addon
      // of each kind.
      palette.setSchedulingDirectionIndex(0);
    } 
    else 
    {
      palette.setSchedulingDirectionIndex(1);
    }
  }
}
