package oracle.dss.thin.beans.tools;

import java.util.EventListener;

/**
 * Listens to the events of view tools (and of a toolbar, which passes on those of its tools).
 */
public interface ViewToolListener extends EventListener
{
  public void handleViewToolEvent(ViewToolEvent evt);
}
