package oracle.dss.util;

/**
 * Raised when a graph series index is outside the series the data gives.
 */
public class SeriesOutOfRangeException extends DataException
{
    private final int m_series;
    private final int m_max;

    public SeriesOutOfRangeException(int series, int max)
    {
        super("series " + series + " out of range (0.." + (max - 1) + ")", null);
        m_series = series;
        m_max = max;
    }

    public int getSeries()
    {
        return m_series;
    }

    public int getMax()
    {
        return m_max;
    }
}
