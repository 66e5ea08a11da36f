package oracle.dss.graph.pfj.draw;

import java.util.Vector;

/**
 * The ids of the objects a perspective's look calls apply to (the
 * current selection). Walked as firstElement(), then while
 * hasMoreElements() the current id is used and nextElement() moves on.
 */
public class SelList
{
    private final Vector<IdentObj> m_ids = new Vector<IdentObj>();
    private int m_current;

    public SelList()
    {
    }

    public SelList(IdentObj id)
    {
        addElement(id);
    }

    public void addElement(IdentObj id)
    {
        m_ids.addElement(id);
    }

    public void removeAllElements()
    {
        m_ids.removeAllElements();
        m_current = 0;
    }

    /** Restarts the walk; the first id, or null when the list is empty. */
    public Object firstElement()
    {
        m_current = 0;
        return m_ids.isEmpty() ? null : m_ids.elementAt(0);
    }

    /** Whether the walk stands on an id. */
    public boolean hasMoreElements()
    {
        return m_current < m_ids.size();
    }

    /** Moves on; the next id, or null at the end. */
    public Object nextElement()
    {
        m_current++;
        return m_current < m_ids.size() ? m_ids.elementAt(m_current) : null;
    }
}
