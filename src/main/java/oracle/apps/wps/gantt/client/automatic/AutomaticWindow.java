/*
 * Hosts the automatic rescheduling form in a desktop window whose visibility follows the form's
 * region. The constructors chain to the full one, which builds an inner subclass of
 * AutomaticUserInterface that maps open, close and visibility calls onto this window. It also sets
 * the title from the message dictionary and adds the window to the desktop. Attempts to close the
 * window are vetoed and turned into cancel, so the window is only hidden and kept for reuse.
 */
package oracle.apps.wps.gantt.client.automatic;

import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;

import oracle.apps.wip.userInterface.client.AbstractWindow;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.ewt.lwAWT.lwWindow.Desktop;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;

class AutomaticWindow extends AbstractWindow
{
   public static final String RCS_ID = "$Header: AutomaticWindow.java 120.0 2005/05/24 18:13:29 builder noship $";

   private OurAutomaticUserInterface aui;
   private SchedulerWorkbench workbench;

   public AutomaticWindow(SchedulerWorkbench workbench, AutomaticExecutor executor, Desktop desktop)
   {
      // Uses a frame window type.
      this(workbench, executor, desktop, WindowType.FRAME);
   }

   public AutomaticWindow(SchedulerWorkbench workbench, AutomaticExecutor executor, Desktop desktop, WindowType type)
   {
      // No owner window, and the window is not brought to front.
      this(workbench, executor, desktop, type, null, false);
   }

   public AutomaticWindow(SchedulerWorkbench workbench, AutomaticExecutor executor, Desktop desktop, WindowType type,
                     LWWindow owner, boolean bringToFront)
   {
      super(type, owner, bringToFront);
      this.workbench = workbench;

      aui = new OurAutomaticUserInterface(workbench, executor);
      initialize(aui);
 
      String sWindowTitle =
        workbench.getUserContext().getMessageDictionary().getMessageText("WPS", "AUTOMATIC_RESCHEDULE");
      setTitle(sWindowTitle);
      desktop.addWindow(this); 
   }

   public AutomaticUserInterface getAutomaticUserInterface()
   {
      return aui;
   }
   public AutomaticUserInterface getAUI()
   {
      return getAutomaticUserInterface();
   }
  
 
   public void vetoableChange(PropertyChangeEvent e) throws PropertyVetoException
   {

      // A request to close runs cancel, which clears the busy flags and hides the window through
      // closeRegion; the veto keeps the window itself from closing.
      if (e.getPropertyName() == "closed") {
         getAutomaticUserInterface().cancel();
         throw new PropertyVetoException("Don't close the window, cancel it", e);
      }
   }

   protected class OurAutomaticUserInterface extends AutomaticUserInterface
   {
      public OurAutomaticUserInterface(SchedulerWorkbench workbench, AutomaticExecutor executor)
      {
         super(workbench, executor, AutomaticWindow.this);
      }

      public void setVisible(boolean visible)
      {
         AutomaticWindow.this.setVisible(visible);
      }

      public void openRegion()
      {
         // After the base open, the window is shown and made active.
         super.openRegion();

         AutomaticWindow.this.setVisible(true);
         AutomaticWindow.this.setActive(true);
      }

      public void closeRegion()
      {

         if(isRegionLocallyBusy()) {  // don't close the region while busy
            return;
         }
         setRegionLocallyBusy(false);  // go ahead and reset the busy flag
         AutomaticWindow.this.setVisible(false);
         // Focus goes back to the workbench main window once this one is hidden.
         AutomaticWindow.this.workbench.getMainWindow().setActive(true);
         AutomaticWindow.this.workbench.setRegionLocallyBusy(false);  // clear the workbench busy state when closing
      }

      public void setRegionVisible(boolean visible)
      {
         // The base region change and the window's visibility change both happen between freezing
         // and unfreezing repaints.
         freezeRepaints();

         super.setRegionVisible(visible);
         AutomaticWindow.this.setVisible(visible);

         unfreezeRepaints();
      }
 
   }
 
  /**
   * Returns the larger of preferred and minimum size in each dimension; for example, preferred
   * 300x120 and minimum 350x100 give 350x120.
   */
  public Dimension getPreferredSize() 
  {
     Dimension size = super.getPreferredSize();
     Dimension minSize = super.getMinimumSize();
     Dimension newSize = new Dimension(Math.max(minSize.width, size.width), Math.max(minSize.height, size.height));
     return newSize;
  }

}
