package oracle.dss.graph;

/** The smallest and largest data values that a data axis has to show. */
public class DataEndPoints
{
    private final double m_min;
    private final double m_max;

    public DataEndPoints(double min, double max)
    {
        m_min = min;
        m_max = max;
    }

    public double getMin()
    {
        return m_min;
    }

    public double getMax()
    {
        return m_max;
    }
}
