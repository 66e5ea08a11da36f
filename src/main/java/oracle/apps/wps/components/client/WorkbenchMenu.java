/*
 * Abstract menu bar for the workbench whose subclasses expose the reschedule menu item and switch
 * read-only and modal states.
 */
package oracle.apps.wps.components.client;

import oracle.ewt.lwAWT.lwMenu.LWMenuBar;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;

public abstract class WorkbenchMenu extends LWMenuBar {

  public static final String RCS_ID =
    "$Header: WorkbenchMenu.java 120.0 2005/05/24 18:00:02 appldev noship $";

  abstract public LWMenuItem getRescheduleShopfloorMenuItem();

  public abstract void SetReadonlyModeEnabled(boolean enabled);

  public abstract void setWorkbenchInModalState(boolean readonly_enabled);

}
