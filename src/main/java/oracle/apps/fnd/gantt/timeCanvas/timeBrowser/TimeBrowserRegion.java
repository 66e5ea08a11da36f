/*
 * Declares a time-browser area that names its owning container and decides, for each mouse event,
 * whether it is the lowest recipient. The root container's body always answers false.
 */
package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.ReferenceException;

public interface TimeBrowserRegion extends TimeBrowserArea
{
  public static final String RCS_ID = "$Header: TimeBrowserRegion.java 115.7 2002/11/24 00:11:11 devuser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser");

  public TimeBrowserContainer getOwner();
  public boolean isLowestRecipient(TimeBrowserMouseEvent mouseEvent) throws ReferenceException;
}
