package oracle.apps.fnd.gantt.browser;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Stale Browser Listener's are notified anytime a browser enters or exits the stale state.
 *
 */
public interface StaleBrowserListener
{
  /**
   * The version is registered when the listener interface is first initialized.
   */
  public static final String RCS_ID = "$Header: StaleBrowserListener.java 115.2 2002/11/24 00:04:42 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.browser");


 /**
  * Called by the browser when a browser changes its stale state.
  */
  public void staleStateChanged(StaleBrowserEvent e);
}
