/*
 * Supplies the work-order variant of the automatic drag-and-drop addon. It fills the shared
 * palette with a work-order label and the two direction choices, opens the palette, and preselects
 * a direction from the isLeft flag fixed at construction. The label texts default to built-in
 * strings and are replaced from the message dictionary unless the workbench reports fake data.
 */
package oracle.apps.wps.gantt.client.automaticDnD;

import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;

// --------------------------
class JobAutomaticDnDAddon extends AutomaticDnDAddon
{
  public static final String RCS_ID = "$Header: JobAutomaticDnDAddon.java 120.0 2005/05/24 17:59:22 builder noship $";

  /**
   * Instance fields, not constants: initMessageStrings overwrites all three when data is real.
   */
  protected String JOB_LABEL          = "Work Order: <u>";
  protected String FORWARD            = "Forward <u>";
  protected String BACKWARD           = "Backward <u>";  

  
  // --------------------------
  public JobAutomaticDnDAddon( AutomaticDnDExecutor      executor, 
                               SchedulerWorkbench        workbench, 
                               AutomaticDnDMovingAddon   addon, 
                               AutomaticDnDPaletteUserInterface palette, 
                               boolean                   isLeft) 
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
    
    this.JOB_LABEL = 
          messageDictionary.getMessageText( 
                                    "WPS",
                                    "WORK_ORDERS"); 
                                    
    this.FORWARD = 
          messageDictionary.getMessageText( 
                                    "WPS",
                                    "FORWARD_PROMPT"); 

    this.BACKWARD = 
          messageDictionary.getMessageText( 
                                    "WPS",
                                    "BACKWARD_PROMPT"); 
                                    
  }
  
  
  // --------------------------
  protected void configureAndOpenPalette(AutomaticDnDPaletteUserInterface palette)
  {
    // No extra option labels are passed, since both trailing arguments are null. The short and
    // boolean arrays carry one entry per direction label.
    palette.configure(this.JOB_LABEL, 
                      new String [] {FORWARD, BACKWARD},
                      new short [] {2, 1},
                      new boolean [] {false, true},
                      null,
                      null);

    palette.openRegion();
    
    // set scheduling direction radio button
    if (this.isLeft()) 
    {
      // The event handler builds one addon with isLeft true and one with false, so each one
      // preselects a different index.
      palette.setSchedulingDirectionIndex(0);
    } 
    else 
    {
      palette.setSchedulingDirectionIndex(1);
    }

  }
}
