package oracle.dss.dataView;

import java.util.EventObject;

/**
 * Tells controller listeners that a view component is being selected (type 0) or was selected (type 1).
 */
public class SelectEvent extends EventObject
{
    private int m_type;
    private ComponentHandle m_handle;

    public SelectEvent(Object source, int type, ComponentHandle handle)
    {
        super(source);
        m_type = type;
        m_handle = handle;
    }

    public int getType()
    {
        return m_type;
    }

    public ComponentHandle getComponentHandle()
    {
        return m_handle;
    }

    private boolean m_consumed;

    /** Marks the selection as handled, so the view does not go on with it. */
    public void consume()
    {
        m_consumed = true;
    }

    public boolean isConsumed()
    {
        return m_consumed;
    }
}
