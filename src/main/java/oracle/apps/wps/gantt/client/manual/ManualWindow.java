/*
 * Wraps the manual reschedule user interface in a workbench window and ties the window's size and
 * visibility to it. The constructors chain down to the six-argument one, which builds the inner
 * interface, sets the title, listens for reshaping and finally registers the window with the
 * desktop. The inner subclass sends the interface's show, open, close and busy calls to the
 * enclosing window.
 */
package oracle.apps.wps.gantt.client.manual;

import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import oracle.apps.wip.userInterface.client.AbstractWindow;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.ewt.lwAWT.lwWindow.Desktop;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;

class ManualWindow extends AbstractWindow
{
  public static final String RCS_ID=
    "$Header: ManualWindow.java 120.0 2005/05/24 18:07:49 appldev noship $";
  private OurManualUserInterface mui;
  private SchedulerWorkbench workbench;

  public ManualWindow(SchedulerWorkbench workbench, ManualExecutor executor, Desktop desktop)
  {
    this(workbench, executor, desktop, WindowType.FRAME);
  }

  public ManualWindow(SchedulerWorkbench workbench, ManualExecutor executor, Desktop desktop, WindowType wt)
  {
    this(workbench, executor, desktop, wt, null, false);
  }

  public ManualWindow(SchedulerWorkbench workbench, ManualExecutor executor, Desktop desktop, WindowType wt,
                         LWWindow parent, boolean isModal)
  {
    super(wt, parent, isModal);
    this.workbench = workbench;
    setMinimizable(false);

    // The interface is built here, before the reshape listener that reads mui is added.
    mui = new OurManualUserInterface(this.workbench, executor);
    initialize(mui);

    // With fake data the message dictionary is not used, so the title is a fixed string.
    if (workbench.isFakeData())
    {
      setTitle("Edit Schedule<u>");
    }
    else
    {
      setTitle(getText("WPS", "EDIT_SCHEDULE"));
    }

    addPropertyChangeListener(new PropertyChangeListener()
    {
      public void propertyChange(PropertyChangeEvent evt)
      {
        // Make sure the height is proper when this happens
        if (evt.getPropertyName()=="reshaping")
        {
          // getWindowHeight returns the height it is given, so the height stays as it is;
          // processWindowResize then invalidates the table canvas so it repaints.
          int h = mui.getWindowHeight(getSize().height);
          setSize(getSize().width, h);
          mui.processWindowResize();
        }
      }
    });

    // The window is added to the desktop last, once its interface and listener are ready.
    desktop.addWindow(this);
  }

  /**
   * Make sure we maintain the preferred size we set by default
   * unless modified by the UI itself.
   **/
  public Dimension getPreferredSize()
  {
    // Keeps the default width and passes the default height through the interface, which returns
    // it unchanged.
    return new Dimension(super.getPreferredSize().width,
                         mui.getWindowHeight(super.getPreferredSize().height));
  }

  /**
   * Used to wrap up calling of the getMessageDictionary() methods.
   **/
  private String getText(String appShortName, String messageName)
  {
    return workbench.getUserContext().getMessageDictionary().getMessageText(
      appShortName, messageName);
  }

  public ManualUserInterface getManualUserInterface()
  {
    return mui;
  }

  public ManualUserInterface getMUI()
  {
    return getManualUserInterface();
  }

  protected class OurManualUserInterface extends ManualUserInterface
  {
    public OurManualUserInterface(SchedulerWorkbench workbench, ManualExecutor executor)
    {
      super(workbench, executor);
    }

    public void setVisible(boolean b)
    {
      // Showing or hiding the interface shows or hides the whole window.
      ManualWindow.this.setVisible(b);

      // In case we changed the visibility of any components that might
      // change the height of the window, we need to call setSize() so
      // the layout managers can do their thing.
      int h = mui.getWindowHeight(ManualWindow.this.getSize().height);
      ManualWindow.this.setSize(ManualWindow.this.getSize().width, h);
      processWindowResize();
    }

    public void openRegion()
    {
      // Every open resets the window to 600 by 400, so any earlier resize is dropped.
      ManualWindow.this.setSize(600,400);
      super.openRegion();
      ManualWindow.this.setActive(true);
    }

    public void closeRegion()
    {
      super.closeRegion();
      // super.closeRegion already clears the workbench's local busy flag, and this clears it
      // again.
      ManualWindow.this.workbench.setRegionLocallyBusy(false);
    }

    public void setRegionVisible(boolean b)
    {
      freezeRepaints();
      super.setRegionVisible(b);
      ManualWindow.this.setVisible(b);
      unfreezeRepaints();
    }

    public void setRegionParentBusy(boolean isBusy)
    {
      // Busy state from the parent is handled as local busy; the _setContentsBusy call does
      // nothing.
      _setLocallyBusy(isBusy);
      _setContentsBusy(isBusy);
    }
  }
}
