/*
 * Hosts the resource workbench in a window. The constructor creates a workbench from the applet's
 * context, desktop and Forms flag and passes it to initialize. An inner workbench subclass ties
 * the region's opening, closing, visibility and busy state to this window. A vetoable-change
 * listener handles closing: when jobs are still locked it asks through an alert whether to save
 * first, and otherwise it closes the region at once.
 */
package oracle.apps.wps.resgantt.client;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;

import oracle.apps.wip.progress.common.ProgressJoiner;
import oracle.apps.wip.userInterface.client.AbstractWindow;
import oracle.apps.wip.userInterface.client.UserInterfaceRegion;
import oracle.apps.wip.util.AppletContextSupplier;
import oracle.ewt.alert.AlertPane;
import oracle.ewt.lwAWT.lwWindow.DesktopContainer;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;

public class ResourceWorkbenchWindow 
       extends AbstractWindow
       implements UserInterfaceRegion
{
  public static final String RCS_ID = "$Header: ResourceWorkbenchWindow.java 120.0 2005/05/24 18:13:16 devuser noship $";

  /**
   * Built-in prompt, replaced from the BOM message dictionary just before the alert is shown.
   */
  protected String COMMIT_BEFORE_EXIT = "Do you want to save the changes you have made <u>";
  	
  private ResourceWorkbenchApplet wbApplet;
  private OurWorkbench workbench;

  public ResourceWorkbenchWindow(ResourceWorkbenchApplet wbApplet)
  {
    this(wbApplet, WindowType.FRAME, null, false);
  }

  public ResourceWorkbenchWindow(ResourceWorkbenchApplet wbApplet,
                         WindowType type)
  {
    this(wbApplet, type, null, false);
  }

  public ResourceWorkbenchWindow(ResourceWorkbenchApplet wbApplet,
                         WindowType type,
                         LWWindow parentWindow,
                         boolean appModal)
  {
    super(type, parentWindow, appModal);
    this.wbApplet = wbApplet;
    workbench = new OurWorkbench(new AppletContextSupplier(wbApplet),
                                        wbApplet.getDesktop(),
                                        wbApplet.isRunningFromForms());
    initialize(workbench);
  }

  public void associateStandardComponents()
  {
    // The menu, the toolbar and, only outside Forms, the status bar are handed to the window as
    // client properties.
    putClientProperty("mdiMenuBar", workbench.getMenu());
    putClientProperty("mdiHorizontalToolBar", workbench.getToolbar());
    if(!wbApplet.isRunningFromForms())
    {
      putClientProperty("mdiStatusBar", workbench.getStatusbar());
    }
  }

  public ResourceWorkbench getWorkbench()
  { return workbench; }

  protected class OurWorkbench extends ResourceWorkbenchImpl
  {
    public OurWorkbench(AppletContextSupplier acs,
                        DesktopContainer desktop,
                        boolean runningFromForms)
    {
      super(acs, desktop, ResourceWorkbenchWindow.this, runningFromForms);
    }

    public void openRegion()
    {
      // Fake data has no message dictionary, so a built-in title is used.
      if(workbench.isFakeData())
        ResourceWorkbenchWindow.this.setTitle("Resource Workbench <u>");
      else
        ResourceWorkbenchWindow.this.setTitle(workbench.getUserContext().getMessageDictionary().getMessageText("WPS","RESOURCE_WORKBENCH"));
      // The title is set before the region opens, and the window is shown only once the region is
      // open.
      super.openRegion();
      ResourceWorkbenchWindow.this.setVisible(true);
    }

    public void closeRegion()
    {
        // Only close once, while the window is still showing
      if(ResourceWorkbenchWindow.this.isVisible())
      {
        // Hiding first means any later closeRegion call finds the window invisible and does
        // nothing. The workbench reference is cleared only after the window has been closed.
        ResourceWorkbenchWindow.this.setVisible(false);
        super.closeRegion();
        ResourceWorkbenchWindow.this.outerCloseWindow();
        ResourceWorkbenchWindow.this.workbench = null;
      }
    }

    public void setRegionVisible(boolean fVisible)
    {
      // Repaints stay frozen while both the window and the region change visibility.
      freezeRepaints();
      ResourceWorkbenchWindow.this.setVisible(fVisible);
      super.setRegionVisible(fVisible);
      unfreezeRepaints();
    }

    public void setRegionParentBusy(boolean busy)
    {
      // Busy state from the parent marks both the window and its contents busy.
      _setLocallyBusy(busy);
      _setContentsBusy(busy);
    }
  }

  protected void outerCloseWindow()
  {
      closeWindow();
  }

  /**
   * This method adds listeners to the Window instance.  
   * 
   * @see Window
   */   
   protected void addListeners () {
    
    addVetoableChangeListener (new VetoableChangeListener () {
        public void vetoableChange (PropertyChangeEvent e) throws PropertyVetoException {
            // Reacts only to the closed property. When any job is still locked in the cache, the
            // alert decides what happens; otherwise the region closes right away.
            if ( e.getPropertyName() == "closed" ) {
                if ( workbench.getCacheSupport().getCacheManager().getNumOfLockedJobs() > 0 ) {
									COMMIT_BEFORE_EXIT = workbench.getUserContext().getMessageDictionary().getMessageText("BOM","BOM_ASK_COMMIT");		                    
                    popupAlert ( COMMIT_BEFORE_EXIT );
                } 
                else {
                    closeRegion();
                }
            }
        }
    });
  }
  
  private void popupAlert(String message ) {
      // The dialog is owned by the workbench's main window and placed on the workbench desktop.
      final LWWindow alertWindow = new LWWindow(WindowType.DIALOG, workbench.getMainWindow(), false);
      final AlertPane alertPane = new AlertPane(message, 1, 7);

      // Default to the button that saves and closes
      alertPane.setDefaultButton(1);

      // Create a callback ActionListener for the buttons
      ActionListener alertListener = new ActionListener() {
          public void actionPerformed(ActionEvent e) {
              // The dialog is closed and disposed before the choice is acted on. If neither bit 1
              // nor bit 2 is set, the window stays open. With bit 1, the commit's progress is
              // waited on before closeRegion runs.
              int button = alertPane.whichButton((Component) e.getSource());
              alertWindow.close();
              alertWindow.dispose();

              if ((button & 1) != 0) {
                  // save the changes, then close
                  ProgressJoiner.waitOnProgress(workbench.getBackend().getTransaction().commit());
                  closeRegion();                     
              }
              else if ((button & 2) != 0) {
                  // close without saving
                  closeRegion(); 
              }
          }
      };

      alertPane.addActionListener(alertListener);
      alertWindow.setTitle("Alert");
      alertWindow.setContent(alertPane);
      workbench.getDesktop().addWindow(alertWindow, false);
      alertWindow.pack();
      alertWindow.setVisible(true);
  }
  

 } // end class ResourceWorkbenchWindow
