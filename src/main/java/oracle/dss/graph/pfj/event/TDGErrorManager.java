package oracle.dss.graph.pfj.event;

import java.util.Vector;

/**
 * Keeps the error listeners of one perspective and tells them of the
 * warnings and errors the chart engine finds.
 */
public class TDGErrorManager
{
    private final Vector<TDGErrorListener> m_listeners = new Vector<TDGErrorListener>();

    public void addErrorListener(TDGErrorListener l)
    {
        if (l != null && !m_listeners.contains(l))
            m_listeners.addElement(l);
    }

    public void removeErrorListener(TDGErrorListener l)
    {
        m_listeners.removeElement(l);
    }

    public void notifyErrorListener(Object source, int code, String message, Object detail)
    {
        for (TDGErrorListener l : new Vector<TDGErrorListener>(m_listeners))
            l.errorEvent(source, code, message, detail);
    }
}
