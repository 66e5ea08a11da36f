package oracle.dss.graph;

/** The smallest and largest data values that a data axis has to show. */
public class DataEndPoints
{
    public final double minimum;
    public final double maximum;

    public DataEndPoints(double min, double max)
    {
        minimum = min;
        maximum = max;
    }

    public double getMin()
    {
        return minimum;
    }

    public double getMax()
    {
        return maximum;
    }
}
