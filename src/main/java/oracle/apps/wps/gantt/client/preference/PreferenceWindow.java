package oracle.apps.wps.gantt.client.preference;

import oracle.apps.wip.userInterface.client.AbstractWindow;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.ewt.lwAWT.lwWindow.Desktop;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;

/**
 * The PreferenceWindow is a graphical window that contains a PreferenceUI.
 */
class PreferenceWindow extends AbstractWindow {
  public static final String RCS_ID="$Header: PreferenceWindow.java 120.0 2005/05/24 17:46:31 appldev noship $";
  // the title for the window
  protected static String PREFERENCE_TITLE = "Preference Set Up";  // TODO: NLS

  private OurPreferenceUserInterface pui;
  private SchedulerWorkbench workbench;
 
  /**
   * Instantiates PreferenceWindow.
   *
   * @param workbench the SchedulerWorkbench that will manage the
   *     PreferenceWindow
   * @param desktop the Desktop on which the PreferenceWindow will be
   *     displayed
   */
  public PreferenceWindow(
    SchedulerWorkbench workbench ,
    PreferenceExecutor executor,
    Desktop desktop) {
    // Defaults to a frame with no parent, unmanaged.
    this(workbench, executor, desktop, WindowType.FRAME);
  }

  /**
   * Instantiates PreferenceWindow.
   *
   * @param workbench the SchedulerWorkbench that will manage the
   *     PreferenceWindow
   * @param desktop the Desktop on which the PreferenceWindow will be
   *     displayed
   * @param type WindowType for the PreferenceWindow
   *
   */
  public PreferenceWindow(
    SchedulerWorkbench workbench,
    PreferenceExecutor executor,
    Desktop desktop,
    WindowType type) {
    this(workbench, executor, desktop, type, null, false);
  }

  /**
   * Instantiates PreferenceWindow.
   *
   * @param workbench the SchedulerWorkbench that will manage the
   *     PreferenceWindow
   * @param desktop the Desktop on which the PreferenceWindow will be
   *     displayed
   * @param type WindowType for the PreferenceWindow
   * @param parent owner window of the PreferenceWindow
   * @param managed flag passed on to the AbstractWindow
   */
  public PreferenceWindow(
    SchedulerWorkbench workbench ,
    PreferenceExecutor executor,
    Desktop desktop,
    WindowType type,
    LWWindow parent,
    boolean managed) {
    // Must come first. The window's type, parent and managed flag are fixed at construction.
    super(type, parent, managed);    
    this.workbench = workbench;

     setMinimizable(false);
     // The UI must be created and installed before the title is set and the window joins the
     // desktop.
     pui = new OurPreferenceUserInterface(this.workbench, executor);
     // initialize with the OurPreferenceUserInterface.  
     initialize(pui);
    setTitle(PreferenceWindow.PREFERENCE_TITLE);
    // The window adds itself to the desktop during construction, so every new instance is added.
    desktop.addWindow(this);
    }

  /**
   * Given a key, return the translated string that matches the language
   * of the UserContext of the SchedulerWorkbench that is using this dialog.
   *
   * @param key the String used in the internal MessageDictionary as a key
   *     to match various languages
   * @param defaultText the English String that will be returned if there
   *     are no matches in the MessageDictionary
   * @return the String that is the match for the specified key and
   *     the user's language, or the defaultText if there was no match
   */
  private String getText(String key, String defaultText) {
    return workbench.getUserContext().getMessageDictionary()
        .getMessageText(key,defaultText);
  }

  /**
   * Fetch the underlying PreferenceUI owned by this PreferenceWindow.
   *
   * @return PreferenceUI owned by this PreferenceWindow
   */
  public PreferenceUI getPreferenceUserInterface()
  {
    return pui;
  }

  public PreferenceUI getPUI()
  {
    return getPreferenceUserInterface();
  }

  /**
   * Sends the UI's visibility and lifecycle calls on to the enclosing window.
   */
  protected class OurPreferenceUserInterface extends PreferenceUI {
    private SchedulerWorkbench workbench;

    public OurPreferenceUserInterface(
                  SchedulerWorkbench workbench, 
                    PreferenceExecutor executor) {
      super(workbench,executor);
      this.workbench = workbench;
    }

  /**
   * Turn on or turn off the visible state of the enclosing window.
   *
   * @param b  whether the window should be visible or not
   */
  public void setVisible(boolean b) {
    // Shows or hides the enclosing window, not just the UI component.
    PreferenceWindow.this.setVisible(b);
  }

  public void cancel()
  {
    // Cancel disposes the window. closeRegion only hides it and is the only path here that clears
    // the workbench's local busy state.
    PreferenceWindow.this.dispose();
  }

  /**
   * Open the region and show the enclosing window at its fixed size.
   */
  public void openRegion() {
    super.openRegion();
    // The window is packed and shown first, then setSize fixes it at 640 by 580 whatever size pack
    // chose.
    PreferenceWindow.this.pack();
    PreferenceWindow.this.setVisible(true);
    PreferenceWindow.this.setSize(640, 580);
  }

  /**
   * Close the region, hide the enclosing window and clear the
   * workbench's local busy state.
   */
  public void closeRegion() {
    super.closeRegion();
    PreferenceWindow.this.setVisible(false);

    workbench.setRegionLocallyBusy(false);
  }

  /**
   * Turn on or turn off the visible state for this region.
   *
   * @param b boolean indicating visibility
   */
  public void setRegionVisible(boolean b) {
    // Repaints stay frozen while the region and the window change visibility. Every freeze must be
    // matched by the unfreeze below.
    freezeRepaints();
    super.setRegionVisible(b);
    PreferenceWindow.this.setVisible(b);
    unfreezeRepaints();
  }

  /**
   * Set the region's "parent" busy.
   */
  public void setRegionParentBusy(boolean busy) {
    // The busy state covers both the region itself and its contents.
    _setLocallyBusy(busy);
    _setContentsBusy(busy);
  }

    }
}
