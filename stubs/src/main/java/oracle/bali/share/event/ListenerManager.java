// Stand-in for the outside UI toolkit's oracle.bali.share.event.ListenerManager: a list of
// listeners that may be changed while it is being walked. Written from its callers.
package oracle.bali.share.event;

import java.util.Enumeration;
import java.util.EventListener;
import java.util.Vector;

public class ListenerManager
{
    private Vector m_listeners = new Vector();

    public synchronized void addListener(EventListener listener)
    {
        if (listener != null && !m_listeners.contains(listener))
        {
            Vector v = (Vector)m_listeners.clone();
            v.addElement(listener);
            m_listeners = v;
        }
    }

    public synchronized void removeListener(EventListener listener)
    {
        Vector v = (Vector)m_listeners.clone();
        v.removeElement(listener);
        m_listeners = v;
    }

    /** A snapshot of the listeners. */
    public synchronized Enumeration getListeners()
    {
        return m_listeners.elements();
    }

    public synchronized boolean hasListeners()
    {
        return !m_listeners.isEmpty();
    }
}
