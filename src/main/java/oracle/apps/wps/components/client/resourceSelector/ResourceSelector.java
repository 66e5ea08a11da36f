/*
 * Creates the resource loader and its non-modal dialog window, owned by the workbench main window
 * and placed on the workbench desktop. It then exposes that window's user interface as a
 * ResourceUserInterface.
 */
package oracle.apps.wps.components.client.resourceSelector;

import oracle.apps.wps.components.client.Workbench;
import oracle.ewt.lwAWT.lwWindow.WindowType;

public class ResourceSelector {
  public final static String RCS_ID="$Header: ResourceSelector.java 120.0 2005/05/24 17:48:34 appldev noship $";

  Workbench workbench;
  ResourceWindow resourceWindow;

  public ResourceSelector(Workbench workbench) {
    this.workbench = workbench;
    ResourceExecutor re = new ResourceExecutor(workbench);
    resourceWindow = new ResourceWindow(
        workbench, re, workbench.getDesktop(), WindowType.DIALOG, workbench.getMainWindow(), false);
  }

  public ResourceUserInterface getResourceInterface() {
    return (ResourceUserInterface)resourceWindow.getUserInterface();
  }
}
