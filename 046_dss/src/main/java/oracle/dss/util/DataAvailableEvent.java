package oracle.dss.util;

import java.util.EventObject;

/**
 * Tells a view that its data source has a (new) DataAccess ready.
 */
public class DataAvailableEvent extends EventObject
{
    private DataAccess m_dataAccess;

    public DataAvailableEvent(Object source, DataAccess dataAccess)
    {
        super(source);
        m_dataAccess = dataAccess;
    }

    public DataAccess getDataAccess()
    {
        return m_dataAccess;
    }
}
