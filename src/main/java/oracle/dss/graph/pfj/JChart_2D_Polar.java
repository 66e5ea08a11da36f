package oracle.dss.graph.pfj;

/**
 * Polar charts: each point at the angle its X value gives (its place on the X1 axis, once round
 * the circle) and at the distance its Y value gives; drawn as markers.
 */
public class JChart_2D_Polar extends JChart_2D_Circular
{
    public void calc()
    {
        super.calc();
        int[] types = m_seriesTypes;
        for (int s = 0; s < types.length; s++)
            if (types[s] == JGraphType.RISER_MARKER)
                types[s] = JGraphType.RISER_LINE;
        boolean saved = m_bMarkerDisplay;
        m_bMarkerDisplay = true;
        drawMarkers();
        m_bMarkerDisplay = saved;
        if (m_bDataTextDisplay)
            drawDataValues();
    }

    protected double getAngle(int s, int g)
    {
        double rel = (m_X1Axis != null) ? m_X1Axis.getValueRelCoord(getXValue(s, g)) : 0.0;
        return -2.0 * Math.PI * rel;
    }

    public double getXValue(int s, int g) { return getDataValue(s, g, DataItem.DI_X).m_fValue; }
    public double getYValue(int s, int g) { return getDataValue(s, g, DataItem.DI_Y).m_fValue; }
    public double getXYZ_ZValue(int s, int g) { return getDataValue(s, g, DataItem.DI_Z).m_fValue; }
}
