package oracle.dss.util;

/**
 * Raised when a edge index is outside the range a data source supports.
 */
public class EdgeOutOfRangeException extends DataException
{
    private final int m_index;
    private final int m_max;

    public EdgeOutOfRangeException(int edge, int max)
    {
        super("edge " + edge + " out of range (0.." + (max - 1) + ")", null);
        m_index = edge;
        m_max = max;
    }

    public int getIndex()
    {
        return m_index;
    }

    public int getMax()
    {
        return m_max;
    }
}
