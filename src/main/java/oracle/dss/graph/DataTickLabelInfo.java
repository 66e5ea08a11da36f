package oracle.dss.graph;

/**
 * Describes a data axis tick label handed to a TickLabelCallback: its ordinal position and its value.
 */
public class DataTickLabelInfo
{
    private int m_position;
    private double m_value;

    public DataTickLabelInfo(int position, double value)
    {
        m_position = position;
        m_value = value;
    }

    public int getOrdinalPosition()
    {
        return m_position;
    }

    public double getValue()
    {
        return m_value;
    }
}
