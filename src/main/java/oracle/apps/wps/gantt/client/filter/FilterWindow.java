/*
 * Puts the filter panel in its own desktop window. The constructor localizes the title unless on
 * fake data, builds an inner FilterUserInterface subclass, installs it and registers the window
 * with the desktop. That subclass routes region visibility, opening, closing and cancel to the
 * enclosing window.
 */
package oracle.apps.wps.gantt.client.filter;

import oracle.apps.wip.userInterface.client.AbstractWindow;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;

public class FilterWindow extends AbstractWindow {
  public static final String RCS_ID = "$Header: FilterWindow.java 120.0 2005/05/24 18:01:40 appldev noship $";

  /**
   * Static, so localizing it in one constructor changes the title for every later FilterWindow.
   */
  protected static String FILTER_TITLE = "Filter by... <untranslated>";

  private SchedulerWorkbench workbench;
  private OurFilterUserInterface fui;

  public FilterWindow(SchedulerWorkbench workbench, FilterExecutor executor) {
    this(workbench, executor, WindowType.FRAME);
  }

  public FilterWindow(SchedulerWorkbench workbench, FilterExecutor executor, WindowType wt) {
    // Defaults to no owner window and false for the last AbstractWindow argument.
    this(workbench, executor, wt, null, false);
  }

  public FilterWindow(SchedulerWorkbench workbench,
                      FilterExecutor executor,
                      WindowType wt,
                      LWWindow ownerWindow,
                      boolean b) {
    super(wt, ownerWindow, b);
    this.workbench = workbench;

    if (!this.workbench.isFakeData())
      initMessageStrings();

    setMinimizable(false);
    fui = new OurFilterUserInterface(this.workbench, executor);
    initialize(fui);
    setTitle(FILTER_TITLE);
    workbench.getDesktop().addWindow(this);

  }

  private void initMessageStrings() {
    FILTER_TITLE = workbench.getUserContext().getMessageDictionary().getMessageText("WPS", "FILTER_JOBS_PROMPT");
  }

  public FilterUserInterface getFilterUserInterface() {
    return fui;
  }

  /**
   * Clears local busy on both the window and the panel before closing the panel's region.
   */
  public void closeRegion() {
    setRegionLocallyBusy(false);
    getFilterUserInterface().setRegionLocallyBusy(false);
    getUserInterface().closeRegion();
  }

  /**
   * Its own workbench field is set only after super() returns, so closeRegion, the one override
   * that reads it, must not run during construction. cancel disposes the window instead of closing
   * the region, and openRegion packs and shows the window once the panel opens.
   */
  protected class OurFilterUserInterface extends FilterUserInterface {
    public OurFilterUserInterface(SchedulerWorkbench workbench, FilterExecutor executor) {
      super(workbench, executor);
      this.workbench = workbench;
    }

    private SchedulerWorkbench workbench;

    public void setVisible(boolean visible) {
      FilterWindow.this.setVisible(visible);
    }

    public void cancel() {
      FilterWindow.this.dispose();
    }

    public void openRegion() {
      super.openRegion();
      FilterWindow.this.pack();
      FilterWindow.this.setVisible(true);
    }

    public void closeRegion() {
      super.closeRegion();
      workbench.setRegionLocallyBusy(false);
    }

    /**
     * Repaints stay frozen while the panel and window change visibility together.
     */
    public void setRegionVisible(boolean visible) {
      freezeRepaints();
      super.setRegionVisible(visible);
      FilterWindow.this.setVisible(visible);
      unfreezeRepaints();
    }

    /**
     * _setContentsBusy is empty in FilterUserInterface, so only local busy changes.
     */
    public void setRegionParentBusy(boolean busy) {
      _setLocallyBusy(busy);
      _setContentsBusy(busy);
    }
  }

}
