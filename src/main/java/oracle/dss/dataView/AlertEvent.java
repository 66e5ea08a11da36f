package oracle.dss.dataView;

import java.util.EventObject;

/**
 * Tells the alert listeners of a view that something they should know of happened, by an id.
 */
public class AlertEvent extends EventObject
{
    private final int m_id;

    public AlertEvent(Object source, int id)
    {
        super(source);
        m_id = id;
    }

    public int getID()
    {
        return m_id;
    }
}
