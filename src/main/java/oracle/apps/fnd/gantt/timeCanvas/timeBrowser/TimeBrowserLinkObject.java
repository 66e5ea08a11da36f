package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import oracle.apps.fnd.common.VersionInfo;

/**
 * A TimeBrowserLinkObject describes a graphical link of a tree object,
 * combining its topology and its properties.
 *
 * @see TimeBrowserObject
 */
public interface TimeBrowserLinkObject
  extends TimeBrowserLinkObjectTopology, TimeBrowserLinkObjectProperties
{
  /**
   * A version control system identifier.
   */
  public final static String RCS_ID   =
    "$Header: TimeBrowserLinkObject.java 115.7 2002/11/24 00:09:56 rroe ship $";
  /**
   * Records the version control system identifier into the class version table.
   */
  public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(
    RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser");
}
