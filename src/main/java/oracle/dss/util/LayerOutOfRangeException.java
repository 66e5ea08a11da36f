package oracle.dss.util;

/**
 * Raised when a layer index is outside the range a data source supports.
 */
public class LayerOutOfRangeException extends DataException
{
    private final int m_index;
    private final int m_max;

    public LayerOutOfRangeException(int layer, int max)
    {
        super("layer " + layer + " out of range (0.." + (max - 1) + ")", null);
        m_index = layer;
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
