package oracle.dss.graph.pfj;

import java.io.Serializable;

/**
 * Fills the gaps of the chart's series when the perspective asks for it (fill missing data not 0):
 * a cell without a number that lies between two cells with numbers of its series gets the value on
 * the straight line between them (mode 1), or zero (any other mode), and is marked as filled in the
 * data storage, so that the chart draws it as filled-in data.
 */
public class MissingData implements Serializable
{
    private final JChart_Base m_chart;
    private final Perspective m_Perspective;
    private final Access m_Access;
    private final DataStorage m_DataStorage;

    public MissingData(JChart_Base chart, Perspective perspective, Access access, DataStorage storage)
    {
        m_chart = chart;
        m_Perspective = perspective;
        m_Access = access;
        m_DataStorage = storage;
    }

    /**
     * Fills the series the enumerator walks. Cells filled by an earlier pass are emptied first,
     * except on the first pass, when no cell was filled yet.
     */
    public void calcMissingData(SeriesEnumerator sEnum, boolean bFirstTime)
    {
        int nMode = m_Perspective.getFillMissingData();
        int nGroups = m_Access.getNumTotalGroups();
        while (sEnum.hasMoreElements())
        {
            int s = sEnum.nextSeries();
            boolean[] missing = new boolean[nGroups];
            double[] values = new double[nGroups];
            for (int g = 0; g < nGroups; g++)
            {
                if (!bFirstTime && isFilled(s, g))
                    m_DataStorage.setData(s, g, (Object)null);
                missing[g] = !isNumeric(s, g);
                values[g] = missing[g] ? 0.0 : m_DataStorage.getDataAsDouble(s, g);
                m_DataStorage.setFillMissingData(s, g, false);
            }
            int prev = -1;
            for (int g = 0; g < nGroups; g++)
            {
                if (missing[g])
                    continue;
                if (prev >= 0 && g - prev > 1)
                {
                    for (int k = prev + 1; k < g; k++)
                    {
                        double v = (nMode == 1) ? values[prev] + (values[g] - values[prev]) * (k - prev) / (double)(g - prev) : 0.0;
                        m_DataStorage.setData(s, k, v);
                        m_DataStorage.setFillMissingData(s, k, true);
                    }
                }
                prev = g;
            }
        }
    }

    /** Whether the cell holds a number (an empty cell holds none). */
    private boolean isNumeric(int s, int g)
    {
        try
        {
            return m_DataStorage.isCellNumeric(s, g);
        }
        catch (RuntimeException e)
        {
            return false;
        }
    }

    private boolean isFilled(int s, int g)
    {
        try
        {
            return m_DataStorage.isMissingDataFilledIn(s, g);
        }
        catch (RuntimeException e)
        {
            return false;
        }
    }
}
