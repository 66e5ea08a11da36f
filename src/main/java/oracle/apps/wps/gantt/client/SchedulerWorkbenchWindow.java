/*
 * Frames the scheduler workbench as a window. The constructor builds an inner OurWorkbench bound
 * to this window and the applet's desktop, then passes it to initialize. OurWorkbench ties the
 * region lifecycle to the window: opening sets the title and shows the window, and closing hides
 * and closes it and drops the workbench reference. associateStandardComponents publishes the menu,
 * the toolbar and, outside Forms, the status bar as MDI client properties.
 */
package oracle.apps.wps.gantt.client;

import oracle.apps.wip.userInterface.client.AbstractWindow;
import oracle.apps.wip.userInterface.client.UserInterfaceRegion;
import oracle.apps.wip.util.AppletContextSupplier;
import oracle.ewt.lwAWT.lwWindow.DesktopContainer;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;

public class SchedulerWorkbenchWindow extends AbstractWindow implements UserInterfaceRegion
{
  public static final   String            RCS_ID            = "$Header: SchedulerWorkbenchWindow.java 120.0 2005/05/24 17:30:41 appldev noship $";

  private SchedulerWorkbenchApplet wbApplet;
  private  SchedulerWorkbenchWindow.OurWorkbench workbench;

  public SchedulerWorkbenchWindow(SchedulerWorkbenchApplet wbApplet)
  {
    // Defaults to a non-modal frame with no owner.
    this(wbApplet, WindowType.FRAME, null, false);
  }

  public SchedulerWorkbenchWindow(SchedulerWorkbenchApplet wbApplet, WindowType windowType)
  {
    this(wbApplet, windowType, null, false);
  }

  public SchedulerWorkbenchWindow(SchedulerWorkbenchApplet wbApplet,
                                  WindowType windowType,
                                  LWWindow owner, boolean modal)
  {
    super(windowType, owner, modal);
    this.wbApplet = wbApplet;
    workbench = new OurWorkbench(new AppletContextSupplier(wbApplet),
                                 wbApplet.getDesktop(), wbApplet.isRunningFromForms());
    initialize(workbench);
  }

  public void associateStandardComponents()
  {
    /**
     * Set up the MDI menu bar for display
     */
    putClientProperty("mdiMenuBar", (SchedulerWorkbenchMenu) workbench.getMenu());
    /**
     * Set up the MDI horizontal toolbar for display
     */
    putClientProperty("mdiHorizontalToolBar", (SchedulerWorkbenchToolbar) workbench.getToolbar());
    /**
     * Set up the MDI status bar for display
     */
    if (!wbApplet.isRunningFromForms())
      {
        // The status bar is registered only when the applet is not running from Forms.
        putClientProperty("mdiStatusBar", workbench.getStatusbar());
      }
  }

  /**
   * Returns null once closeRegion has run, because closeRegion clears the field.
   */
  public SchedulerWorkbench getWorkbench()
  {
    return workbench;
  }

  protected class OurWorkbench extends SchedulerWorkbenchImpl
  {
    public OurWorkbench(AppletContextSupplier appletContext, DesktopContainer desktop, boolean runningFromForms)
    {
      super(appletContext, desktop, SchedulerWorkbenchWindow.this, runningFromForms);
    }

    public void openRegion()
    {
      // Fake data gets a fixed title; otherwise the title comes from the message dictionary. The
      // title is set before super.openRegion, and the window is shown after it.
      if (SchedulerWorkbenchWindow.this.workbench.isFakeData())
        SchedulerWorkbenchWindow.this.setTitle("Scheduler Workbench <u>");
      else
        SchedulerWorkbenchWindow.this.setTitle(SchedulerWorkbenchWindow.this.workbench.getUserContext().getMessageDictionary().getMessageText("WPS","SCHEDULER_WORKBENCH_TITLE"));

      super.openRegion();
      SchedulerWorkbenchWindow.this.setVisible(true);
    }

    public void closeRegion()
    {
      // Acts only while the window is visible, so a second call does nothing. The workbench
      // reference is cleared last, after the region and the window are closed.
      if (SchedulerWorkbenchWindow.this.isVisible())
        {
          SchedulerWorkbenchWindow.this.setVisible(false);
          super.closeRegion();
          SchedulerWorkbenchWindow.this.outerCloseWindow();
          SchedulerWorkbenchWindow.this.workbench = null;
        }
    }

    public void setRegionVisible(boolean b)
    {
      // Repaints stay frozen across both the window visibility change and the region update, and
      // are released afterwards.
      freezeRepaints();
      SchedulerWorkbenchWindow.this.setVisible(b);
      super.setRegionVisible(b);
      unfreezeRepaints();
    }

    public void setRegionParentBusy(boolean b)
    {
      // Marks both the window itself and its contents as busy or not busy.
      _setLocallyBusy(b);
      _setContentsBusy(b);
    }
  }

  protected void outerCloseWindow()
  {
    closeWindow();
  }

}
