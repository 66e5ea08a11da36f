// Stand-in for oracle.ewt.dataSource.AbstractOneDDataSource, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.dataSource;

import java.util.Enumeration;

import oracle.ewt.event.ListenerManager;

/** A OneDDataSource with listener bookkeeping. */
public abstract class AbstractOneDDataSource implements OneDDataSource
{
  private final ListenerManager _listeners = new ListenerManager();

  public void addDataSourceListener(OneDDataSourceListener l)
  {
    _listeners.addListener(l);
  }

  public void removeDataSourceListener(OneDDataSourceListener l)
  {
    _listeners.removeListener(l);
  }

  protected void processEvent(OneDDataSourceEvent event)
  {
    for (Enumeration e = _listeners.getListeners(); e.hasMoreElements();)
      event.dispatch((OneDDataSourceListener)e.nextElement());
  }

  /** Sends an event for a range of items. */
  protected void fireDataSourceEvent(int id, int start, int count)
  {
    processEvent(new OneDDataSourceEvent(this, id, start, count));
  }
}
