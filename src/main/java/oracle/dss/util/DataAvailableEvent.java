package oracle.dss.util;

import java.util.EventObject;

/**
 * Tells a view that its data source has a (new) DataAccess ready.
 */
public class DataAvailableEvent extends EventObject
{
    private DataAccess m_dataAccess;
    /** 0: the data is ready; 1: a fetch has begun and views hold their repaints until it is ready. */
    private int m_type;

    public DataAvailableEvent(Object source, DataAccess dataAccess)
    {
        this(source, dataAccess, 0);
    }

    public DataAvailableEvent(Object source, DataAccess dataAccess, int type)
    {
        super(source);
        m_dataAccess = dataAccess;
        m_type = type;
    }

    public int getType()
    {
        return m_type;
    }

    public DataAccess getDataAccess()
    {
        return m_dataAccess;
    }
}
