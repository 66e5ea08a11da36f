/*
 * PreferenceWindow is the dialog window that hosts a PreferenceUserInterface built on the shared
 * executor; it is titled from the message dictionary and registered with the workbench desktop. A
 * close request from the window is vetoed after closing the region, hiding the window and
 * releasing busy, so the same window object is reused by each later open.
 */
package oracle.apps.wps.resgantt.client.preference;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;

import oracle.apps.wps.resgantt.client.ResourceWorkbench;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;

/*--------------------------------------------------------------
-------  class PreferenceWindow ----------------------------
----------------------------------------------------------------*/

public class PreferenceWindow extends LWWindow
{
  public static final String RCS_ID = "$Header: PreferenceWindow.java 120.0 2005/05/24 17:42:57 appldev noship $";

  /**
   * Default title, replaced by the "PREFERENCE_PROMPT" message unless the workbench uses fake
   * data.
   */
  protected String PREFERENCE_TITLE = "Preference <u>";

  private ResourceWorkbench     workbench;
  private PreferenceUserInterface ui;

  public PreferenceWindow( ResourceWorkbench workbench, PreferenceExecutor executor, WindowType windowType, LWWindow parent, boolean modal)
  {
    super(windowType, parent, modal);

    this.workbench = workbench;
    if (!workbench.isFakeData())
      initMessageStrings();

    setTitle( PREFERENCE_TITLE );
    // Starts hidden; Preference.openWindow is what shows it.
    setVisible(false);
    setMinimizable(false);

    ui = new PreferenceUserInterface(  this.workbench, executor );
    setContent( ui );
    
    workbench.getDesktop().addWindow( this );

    // closing only hides the window; the close itself is vetoed
    addVetoableChangeListener(new VetoableChangeListener()
    {
      public void vetoableChange(final PropertyChangeEvent event) throws PropertyVetoException
      {
        // Acts only when the "closed" property is changing to true; other property changes pass
        // through.
        if (("closed" == event.getPropertyName()) && (((Boolean)event.getNewValue()).booleanValue() == true))
        {
          ui.closeRegion();
          setVisible(false);
          PreferenceWindow.this.workbench.setRegionLocallyBusy( false );
          // Throwing the veto keeps the window from closing, so it stays registered and can be
          // shown again.
          throw (new PropertyVetoException("Nope", event));
        }
      }
    }); 
  }
  
  private void initMessageStrings()
  {
    PREFERENCE_TITLE = workbench.getUserContext().getMessageDictionary().getMessageText("WPS", "PREFERENCE_PROMPT");
  }

  public PreferenceUserInterface getPreferenceUserInterface()
  {
    return ui;
  }

}
