// Stand-in for oracle.ewt.event.ListenerManager, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.event;

import java.util.Enumeration;
import java.util.Vector;

/** Keeps a list of listeners; getListeners() hands out a snapshot, so listeners may be removed while it is walked. */
public class ListenerManager
{
  private final Vector _listeners = new Vector();

  public synchronized void addListener(Object listener)
  {
    if (listener != null && !_listeners.contains(listener))
      _listeners.addElement(listener);
  }

  public synchronized void removeListener(Object listener)
  {
    _listeners.removeElement(listener);
  }

  public synchronized boolean hasListeners()
  {
    return !_listeners.isEmpty();
  }

  public synchronized Enumeration getListeners()
  {
    return ((Vector)_listeners.clone()).elements();
  }
}
