package oracle.apps.wps.resgantt.client.preference;

import java.awt.Dimension;

import oracle.apps.wps.resgantt.client.ResourceWorkbench;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;

/***************************************************************************
*   <p>Represents the compose text window where it allows users to customize
*      job bar text labels.
*   </p>
*
*
*   @version $Header: ComposeTextWindow.java 120.0 2005/05/24 17:43:50 appldev noship $
***************************************************************************/
public class ComposeTextWindow extends LWWindow
{
   /***********************************************************************
   *  Constructor of the class.
   *  @param  rb  the instance of ResourceWorkbench
   *  @param  type  the window type
   ***********************************************************************/
   public ComposeTextWindow(ResourceWorkbench rb, WindowType type,
                            LWWindow parent, boolean modal)
    {
       // The window starts hidden and is added to the desktop once; openWindow and closeWindow
       // only toggle its visibility.
       super(type, parent, modal);
       workbench = rb;
       if (!workbench.isFakeData())
          initMessageStrings();
       setMinimizable(false);
       setVisible(false);  // start with a hidden window.
       // The content is built after the message strings are set up and before pack, so pack sizes
       // the window to the shuttle and buttons.
       ui = new ComposeTextUserInterface(workbench,this);
       setContent(ui);
       workbench.getDesktop().addWindow(this);
       pack();
   }

   /***********************************************************************
    * Initialization of the message strings
    ***********************************************************************/
   private void initMessageStrings()
   {
   }
   /***********************************************************************
   * Returns the Composary TextUserinterface
   * @return ComposeTextUserInterface the reference to the Composary
   *                                  TextUserinterface
   ***********************************************************************/
   public ComposeTextUserInterface getComposaryUserInterface()
   {
       return ui;
   }
   /***********************************************************************
   *  Opens the Compose text window
   ***********************************************************************/
   public void openWindow()
   {
      ( (PreferenceWindow) workbench.getPreference().getPreferenceWindow()).
            getPreferenceUserInterface().setRegionLocallyBusy(true);
      pack();
      // This fixed size replaces the packed size, so the earlier pack only lays out the children.
      setSize(320,250);
      Dimension dimension = workbench.getDesktop().getSize();
      Dimension size = getSize();
      // Centres the window horizontally and places it 10% down the desktop. For example, on a
      // 1000x800 desktop a 320-wide window lands at (340, 80).
      setLocation((dimension.width - size.width) / 2,
                  (int) (dimension.height * .1));
      // The region is opened before the window becomes visible, so the user does not see the lists
      // before they are filled.
      ui.openRegion();
      setVisible(true);
   }
   /***********************************************************************
   *  Closes the compose text window
   ***********************************************************************/
   public void closeWindow()
   {
      PreferenceUserInterface pui = ( (PreferenceWindow) workbench.getPreference().
                                     getPreferenceWindow()).
            getPreferenceUserInterface();
      // The window is hidden before the preference region is released.
      setVisible(false);
      pui.setRegionLocallyBusy(false);
   }

   private ResourceWorkbench workbench;
   private ComposeTextUserInterface ui;
   /** RCS version information */
   public static final String RCS_ID =
   "$Header: ComposeTextWindow.java 120.0 2005/05/24 17:43:50 appldev noship $";
}
