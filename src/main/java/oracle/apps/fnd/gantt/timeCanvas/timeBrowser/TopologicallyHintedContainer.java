/*
 * A time-browser container that carries next and previous references to other containers of the
 * same type, so containers can be chained into a doubly linked thread. Apart from these two links
 * it inherits everything from TimeBrowserContainer.
 */
package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.BrowserSpatialAccessMethod;

public class TopologicallyHintedContainer extends TimeBrowserContainer
{
  public static final String RCS_ID = "$Header: TopologicallyHintedContainer.java 115.7 2002/11/24 00:11:36 devuser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser");

  /**
   * Both links start null. Each setter assigns only its own field, so the caller must keep next
   * and previous consistent across the two containers.
   */
  private TopologicallyHintedContainer nextThreadContainer;
  private TopologicallyHintedContainer previousThreadContainer;

  public TopologicallyHintedContainer(TimeBrowserObject model, BrowserSpatialAccessMethod storage, TimeBrowser browser)
  {
    super(model, storage, browser);
  }

  public TopologicallyHintedContainer getNextThreadContainer()
  {
    return nextThreadContainer;
  }
  public void setNextThreadContainer(TopologicallyHintedContainer cont)
  {
    nextThreadContainer = cont;
  }
  public TopologicallyHintedContainer getPreviousThreadContainer()
  {
    return previousThreadContainer;
  }
  public void setPreviousThreadContainer(TopologicallyHintedContainer cont)
  {
    previousThreadContainer = cont;
  }
}
