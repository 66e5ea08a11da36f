package oracle.dss.graph.pfj.event;

import java.util.Vector;

/**
 * Keeps the perspective listeners of one perspective and tells them of its events.
 */
public class TDGEventManager
{
    private final Vector<TDGListener> m_listeners = new Vector<TDGListener>();

    public void addPerspectiveListener(TDGListener l)
    {
        if (l != null && !m_listeners.contains(l))
            m_listeners.addElement(l);
    }

    public void removePerspectiveListener(TDGListener l)
    {
        m_listeners.removeElement(l);
    }

    public void notifyPerspectiveListener(Object source, int id, int detail)
    {
        for (TDGListener l : new Vector<TDGListener>(m_listeners))
            l.perspectiveEvent(source, id, detail);
    }
}
