package oracle.dss.graph.pfj;

/**
 * Radar charts: the groups are spokes at equal angles and each series is a line (or area) through
 * its values on the spokes, closed back to the first group.
 */
public class JChart_2D_Radar extends JChart_2D_Circular
{
    public void calc()
    {
        super.calc();
        drawLines(true);
        drawMarkers();
        if (m_bDataTextDisplay)
            drawDataValues();
    }

    protected double getAngle(int s, int g)
    {
        int n = Math.max(m_nGroups, 1);
        return -2.0 * Math.PI * g / n;
    }
}
