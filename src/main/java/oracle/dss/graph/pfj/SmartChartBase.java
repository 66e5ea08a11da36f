package oracle.dss.graph.pfj;

import java.io.Serializable;

/**
 * What a chart knows of its data before it lays out: the number of shown series and groups and
 * the range of the values, taken from the perspective when the chart calculates.
 */
public class SmartChartBase implements Serializable
{
    private int m_nSeries;
    private int m_nGroups;

    public void init(Perspective perspective)
    {
        m_nSeries = perspective.getNumSeries();
        m_nGroups = perspective.getNumGroups();
    }

    public int getNumSeries()
    {
        return m_nSeries;
    }

    public int getNumGroups()
    {
        return m_nGroups;
    }
}
