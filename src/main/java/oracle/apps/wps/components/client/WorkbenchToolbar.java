package oracle.apps.wps.components.client;

import oracle.ewt.toolBar.ToolBar;

/**
 * Abstract class used to disable buttons of the toolbar
 * of the workbench depending on the situation.
 */
public abstract class WorkbenchToolbar extends ToolBar {

  static final public String RCS_ID="$Header: WorkbenchToolbar.java 120.0 2005/05/24 17:40:35 appldev noship $";

  /**
   * Every setter below is an empty hook, so a subclass overrides only the states its buttons react
   * to. The orientation is passed straight to ToolBar.
   */
  public WorkbenchToolbar(int orientation) {
    super(orientation);
  }

  
  /**
   * Disable the Load Resources toolbar button. Does nothing by default.
   */
  public void setRefreshResLoadDisabled(boolean refreshResLoadDisabled) {}
  
  /**
   * Put the toolbar in or out of the workbench modal state. Does nothing by default.
   * @param inModalState
   */
  public void setWorkbenchInModalState(boolean inModalState) {}

  /**
   * Set the visibility of the Load Graph button. Does nothing by default.
   * @param visible
   */
  public void setLoadGraphVisible(boolean visible) {}

  /**
   * Set the visibility of the Modify Mode button. Does nothing by default.
   * @param enable true if the button must be visible, false if not.
   */
  public void setReadonlyModeEnabled(boolean enable) {}


}
