/*
 * Hosts the resource selection user interface in a desktop window that cannot be minimized and
 * takes its title from the message dictionary. The shorter constructors default to a frame with no
 * parent that is not modal. The inner user interface forwards its show, hide, open, close and
 * cancel actions to the enclosing window, so region state and window visibility change together.
 */
package oracle.apps.wps.components.client.resourceSelector;

import oracle.apps.wip.userInterface.client.AbstractWindow;
import oracle.apps.wps.components.client.Workbench;
import oracle.ewt.lwAWT.lwWindow.Desktop;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;

class ResourceWindow extends AbstractWindow {
  public static final String RCS_ID = "$Header: ResourceWindow.java 120.0 2005/05/24 17:29:58 appldev noship $";

  private OurResourceUserInterface rui;
  private Workbench workbench;

  public ResourceWindow(Workbench workbench, ResourceExecutor ex, Desktop desktop) {
    this(workbench, ex, desktop, WindowType.FRAME);
  }

  public ResourceWindow(Workbench workbench, ResourceExecutor ex, Desktop desktop, WindowType type) {
    this(workbench, ex, desktop, type, null, false);
  }

  public ResourceWindow(Workbench workbench, ResourceExecutor ex, Desktop desktop,
      WindowType type, LWWindow parentWindow, boolean modal) {
    super(type, parentWindow, modal);

    this.workbench = workbench;

    setMinimizable(false);

    // Created before initialize, which receives it as the window's user interface.
    rui = new OurResourceUserInterface(this.workbench, ex);

    initialize(rui);

    setTitle(getText("WPS", "SELECT_RESOURCES"));
    // The window is added to the desktop last, after the user interface and title are set.
    desktop.addWindow(this);
  }

  private String getText(String appName, String messageName) {
    return workbench.getUserContext().getMessageDictionary().getMessageText(appName, messageName);
  }

  public ResourceUserInterface getResourceUserInterface() {
    return rui;
  }

  public ResourceUserInterface getRUI() {
    return getResourceUserInterface();
  }

  public void closeRegion() {
    setRegionParentBusy(false);
    getUserInterface().closeRegion();
  }

  protected class OurResourceUserInterface extends ResourceUserInterface {
    public OurResourceUserInterface(Workbench workbench, ResourceExecutor ex) {
      super(workbench, ex);
    }

    public void setVisible(boolean visible) {
      ResourceWindow.this.setVisible(visible);
    }

    public void cancel() {
      // Cancel disposes of the window, while closeRegion only hides it.
      ResourceWindow.this.dispose();
    }

    public void openRegion() {
      super.openRegion();
      ResourceWindow.this.pack();
      ResourceWindow.this.setVisible(true);
      // The fixed 400 by 400 size is applied after pack, so it replaces the packed size.
      ResourceWindow.this.setSize(400, 400);
    }

    public void closeRegion() {
      super.closeRegion();
      ResourceWindow.this.setVisible(false);
    }

    public void setRegionVisible(boolean visible) {
      // Repaints are frozen around the region and window visibility changes, so both update
      // together.
      freezeRepaints();
      super.setRegionVisible(visible);
      ResourceWindow.this.setVisible(visible);
      unfreezeRepaints();
    }

    public void setRegionParentBusy(boolean busy) {
      _setLocallyBusy(busy);
      _setContentsBusy(busy);
    }
  }
}
