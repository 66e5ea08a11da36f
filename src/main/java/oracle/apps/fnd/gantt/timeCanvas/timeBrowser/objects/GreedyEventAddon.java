package oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Greedy event addons are notified of all mouse events that occur over an
 * object, even events that they do not fully process (such as motions in the
 * handles that they do not provide directional dragging hints for).
 */

public interface GreedyEventAddon
  extends MouseEventAddon
{
  /**
   * A greedy addon can be functional (in which case it will be fed events) or
   * non-functional (in which case it behaves just like the non-greedy
   * equivalent).
   */
  public boolean isCritical();

  /**
   * VersionInfo records this header string once, when the interface is initialized.
   */
  public static final String RCS_ID = "$Header: GreedyEventAddon.java 115.6 2002/11/24 00:12:25 jdoe ship $";

  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(
    RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects");
}
