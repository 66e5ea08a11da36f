package oracle.dss.util;

/**
 * Raised when a slice index is outside the range a data source supports.
 */
public class SliceOutOfRangeException extends DataException
{
    private final int m_index;
    private final int m_max;

    public SliceOutOfRangeException(int slice, int max)
    {
        super("slice " + slice + " out of range (0.." + (max - 1) + ")", null);
        m_index = slice;
        m_max = max;
    }

    /** A slice error that another error (such as a layer out of range) led to. */
    public SliceOutOfRangeException(String message, Throwable prev)
    {
        super(message, prev);
        m_index = -1;
        m_max = -1;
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
