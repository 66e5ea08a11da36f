package oracle.dss.util;

/**
 * Raised when a column index is outside the range a data source supports.
 */
public class ColumnOutOfRangeException extends DataException
{
    private final int m_index;
    private final int m_max;

    public ColumnOutOfRangeException(int column, int max)
    {
        super("column " + column + " out of range (0.." + (max - 1) + ")", null);
        m_index = column;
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
