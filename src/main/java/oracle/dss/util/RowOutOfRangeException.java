package oracle.dss.util;

/**
 * Raised when a row index is outside the range a data source supports.
 */
public class RowOutOfRangeException extends DataException
{
    private final int m_index;
    private final int m_max;

    public RowOutOfRangeException(int row, int max)
    {
        super("row " + row + " out of range (0.." + (max - 1) + ")", null);
        m_index = row;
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
