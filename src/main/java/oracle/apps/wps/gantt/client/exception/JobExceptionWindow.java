/*
 * Puts a dismissable JobExceptionInterface in its own window and adds that window to the workbench
 * desktop when it is constructed. An inner subclass ties the panel's visibility to the window, so
 * showing or hiding the region shows or hides the whole window. On opening, that subclass also
 * sizes the window to 600 by 400 and centres it horizontally on the workbench. The title is read
 * from the message dictionary unless the workbench uses fake data.
 */
package oracle.apps.wps.gantt.client.exception;

import java.awt.Dimension;
import java.awt.Rectangle;

import oracle.apps.wip.userInterface.client.AbstractWindow;
import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.ewt.lwAWT.lwWindow.Desktop;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;

class JobExceptionWindow extends AbstractWindow
{

  public static final String RCS_ID =
           "$Header: JobExceptionWindow.java 120.0 2005/05/24 17:40:35 appldev noship $";

  // not final, internationalized early
  protected static String EXCEPTION_TITLE = "View Job Exceptions... <u>";

  private SchedulerWorkbench workbench;

  public JobExceptionWindow(SchedulerWorkbench workbench, ExceptionExecutor executor)
  {
    // Defaults to a frame window with no owner window, not modal.
    this(workbench, executor, WindowType.FRAME);
  }

  public JobExceptionWindow(SchedulerWorkbench workbench, ExceptionExecutor executor,
                               WindowType type)
  {
    this(workbench, executor, type, null, false);
  }

  public JobExceptionWindow(SchedulerWorkbench workbench, ExceptionExecutor executor,
    WindowType type, LWWindow window, boolean modal)
  {
    super(type, window, modal);
    this.workbench = workbench;

    if (!this.workbench.isFakeData())
    {
      initMessageStrings();
    }

    setMinimizable(false);

    // The panel is built after the title text is loaded, and the window is added to the desktop
    // last, once its contents and title are set.
    jeui = new OurJobExceptionInterface(this.workbench, executor);
    initialize(jeui);
    setTitle(EXCEPTION_TITLE);
    this.workbench.getDesktop().addWindow(this);
  }

  private void initMessageStrings()
  {
   MessageDictionary msgDict =
        workbench.getUserContext().getMessageDictionary();
    EXCEPTION_TITLE = msgDict.getMessageText("WPS", "MENU_VIEW_EXCEPTIONS");
  }

  private OurJobExceptionInterface jeui;

  public JobExceptionInterface getJobExceptionInterface()
  {
    return jeui;
  }

  protected class OurJobExceptionInterface extends JobExceptionInterface
  {
    private SchedulerWorkbench workbench;

    public OurJobExceptionInterface(SchedulerWorkbench workbench, ExceptionExecutor executor)
    {
      super(workbench, executor, true);
      this.workbench = workbench;
    }

    @Override
    public void setVisible(boolean visibility)
    {
      JobExceptionWindow.this.setVisible(visibility);
    }

    @Override
    public void openRegion()
    {
      JobExceptionWindow.this.freezeRepaints();
      Dimension preferredSize = new Dimension(600,400);
      Rectangle bounds = workbench.getBounds();
      // Workbench bounds of 1000 by 800 give xOffset (1000-600)/2 = 200 and yOffset 800/5 = 160; a
      // workbench narrower than 600 gives a negative xOffset, so the window starts left of it.
      int xOffset = (bounds.width-preferredSize.width)/2;
      int yOffset = bounds.height/5;
      JobExceptionWindow.this.setBounds(bounds.x+xOffset, bounds.y+yOffset,
                      preferredSize.width, preferredSize.height);
      super.openRegion();
      doLayout();
      validate();
      JobExceptionWindow.this.setActive(true);
      JobExceptionWindow.this.unfreezeRepaints();
    }

    @Override
    public void closeRegion()
    {
      super.closeRegion();
    }

    @Override
    public void setRegionVisible(boolean visibility)
    {
      freezeRepaints();
      super.setRegionVisible(visibility);
      JobExceptionWindow.this.setVisible(visibility);
      unfreezeRepaints();
    }

    /**
     * Applies the parent's busy state both locally and to the busy plane.
     */
    public void setRegionParentBusy(boolean busy)
    {
      _setLocallyBusy(busy);
      _setContentsBusy(busy);
    }
  }

  // reports where a null desktop is being set from
  @Override
  public void setDesktop(Desktop desktop)
  {
    // A null desktop is still passed on; only a stack trace is printed to show the caller.
    if (desktop == null)
    {
      new RuntimeException("Don't let desktop be null").printStackTrace();
    }
    super.setDesktop(desktop);
  }

}
