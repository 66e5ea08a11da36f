package oracle.dss.util.persistence;

/**
 * A part of a Persistable, stored beside it, with its position among the parts.
 */
public class AggregateInfo
{
    private Persistable m_persistable;
    private int m_index;

    public AggregateInfo(Persistable persistable, int index)
    {
        m_persistable = persistable;
        m_index = index;
    }

    public Persistable getPersistable()
    {
        return m_persistable;
    }

    public int getIndex()
    {
        return m_index;
    }
}
