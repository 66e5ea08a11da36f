package oracle.apps.wps.gantt.client.resourceSubstitution;

import java.awt.Dimension;
import java.awt.Rectangle;

import oracle.apps.wip.userInterface.client.AbstractWindow;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.ewt.lwAWT.lwWindow.Desktop;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;

/**
 * A top level dialog window containing a
 *  {@link oracle.apps.wps.gantt.client.resourceSubstitution.SubstitutionInterface}.
 */
class SubstitutionWindow extends AbstractWindow
{
  public static final String RCS_ID = "$Header: SubstitutionWindow.java 120.0 2005/05/24 18:10:52 appldev noship $";

  protected static String SUBSTITUTION_TITLE = "Substitute Resources... <untranslated>";

  private SchedulerWorkbench workbench;

  private OurSubstitutionInterface subui;

  // Constructors
  public SubstitutionWindow (SchedulerWorkbench workbench, SubstitutionExecutor exec)
  {
    // The single-argument forms open a non-modal dialog parented to the workbench's main window.
    this(workbench, exec, WindowType.DIALOG);
  }

  public SubstitutionWindow (SchedulerWorkbench workbench, SubstitutionExecutor exec, WindowType WINDOW_TYPE)
  {
    // the parent window is the workbench's main window
    this(workbench, exec, WINDOW_TYPE, workbench.getMainWindow(), false);
  }

  public SubstitutionWindow (SchedulerWorkbench workbench, SubstitutionExecutor exec, WindowType WINDOW_TYPE,
                             LWWindow parent_window, boolean is_modal)
  {
    super(WINDOW_TYPE, parent_window, is_modal);
    this.workbench = workbench;


    // With fake data the message dictionary is not read, so the untranslated default title stays
    // in place.
    if (!workbench.isFakeData())
      initMessageStrings();

    // The inner interface is created after the superclass constructor, so its overrides can reach
    // this window through SubstitutionWindow.this.
    setMinimizable(false);
    // WPS's subclass of
    // oracle.apps.wps.gantt.client.resourceSubstitution.SubstitutionInterface
    subui    = new OurSubstitutionInterface(this.workbench, exec);
    // ...becomes the content of this *Window

    initialize(subui);

    // The title of this *Window, a String.
    setTitle(SUBSTITUTION_TITLE);


    // Register this window with the desktop
    workbench.getDesktop().addWindow(this);
  }


  private void initMessageStrings()
  {
    // This writes a static field, so the title loaded by one window is the title every later
    // window starts with.
    SUBSTITUTION_TITLE           = workbench.getUserContext().getMessageDictionary().getMessageText("WPS", "MENU_VIEW_SUBSTITUTIONS");
  }

  /**
   * Returns the embedded SubstitutionInterface.
   */
  public SubstitutionInterface getSubstitutionInterface()
  {
    return subui;
  }


  /**
   * Substitution interface that sizes and shows the
   *  enclosing window instead of acting as a region.
   */
  protected class OurSubstitutionInterface extends SubstitutionInterface
  {
    private SchedulerWorkbench workbench;

    public OurSubstitutionInterface (SchedulerWorkbench workbench, SubstitutionExecutor exec)
    {
      super(workbench, exec);
      this.workbench = workbench;
    }


    /**
     * This nonfunctioning version of setVisible() over-
     *  rides the one in SubstitutionInterface.
     */

    public void setVisible(boolean uselessParam)
    {
      // Showing is driven by setRegionVisible, which shows the enclosing window; this override
      // keeps direct calls from doing anything.
      return;
    }


    /**
     * Sizes and centers the window on the desktop when
     *  the region opens.
     */
    public void openRegion()
    {
      // Sizing is derived from the desktop bounds each time the region opens, so the window
      // follows desktop resizes.
      Rectangle bookendBounds = workbench.getDesktop().getBounds();

      int width = (int)(0.60 * bookendBounds.width); // use 60 percent of the width
      int height = bookendBounds.height - 200;      // fill height, with top gap

      // Floors of 600 by 400 win on small desktops; e.g. a 900 by 500 desktop gives 540 by 300,
      // raised to 600 by 400.
      Dimension bestSize = new Dimension(Math.max(width, 600), Math.max(height, 400));

      // When the floor exceeds the desktop these offsets go negative and the window starts left of
      // or above the desktop.
      int dx = (bookendBounds.width - bestSize.width) / 2;
      int dy = (bookendBounds.height - bestSize.height) / 2;
      int x_min = bookendBounds.x + dx;
      int y_min = bookendBounds.y + dy;

      SubstitutionWindow.this.setBounds(x_min, y_min, bestSize.width, bestSize.height);

      // call the interface's openRegion()
      super.openRegion();
    }


    /**
     * Closes the region.
     */
    public void closeRegion()
    {
      // call the interface's closeRegion()
      super.closeRegion();
    }


    /**
     * Shows or hides the region together with the
     *  enclosing window.
     */
    public void setRegionVisible(boolean is_visible)
    {
      // Repaints stay frozen until both the region and the window have changed visibility, so no
      // half-shown state is painted.
      freezeRepaints();
      super.setRegionVisible(is_visible);
      SubstitutionWindow.this.setVisible(is_visible);
      unfreezeRepaints();
    }


    /**
     * Marks this window and its contents busy.
     */
    public void setRegionParentBusy(boolean is_busy) {
      _setLocallyBusy(is_busy);
      _setContentsBusy(is_busy);
    }

  } // End class specification for superclass


  public void setDesktop(Desktop desktop)
  {
    // A null desktop is only reported with a stack trace; it is still passed on to the superclass.
    if (desktop == null)
      new RuntimeException("Don't let desktop be null").printStackTrace();

    super.setDesktop(desktop);
  }
}
