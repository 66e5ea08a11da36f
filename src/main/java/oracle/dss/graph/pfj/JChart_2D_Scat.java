package oracle.dss.graph.pfj;

import java.awt.Point;

/**
 * Scatter and bubble charts: each series' points at their X and Y values, drawn as markers (and
 * joined by lines when the series' riser type is a line); bubbles sized by their Z value.
 */
public class JChart_2D_Scat extends JChart_2D_Standard
{
    private double m_fBubbleScaleMin;
    private double m_fBubbleScaleMax;

    public JChart_2D_Scat()
    {
        super();
    }

    public void calc()
    {
        super.calc();
        int[] types = m_seriesTypes;
        // Every series of a scatter chart shows its points as markers; the marker drawing takes
        // the line riser type.
        for (int s = 0; s < types.length; s++)
            if (types[s] == JGraphType.RISER_MARKER)
                types[s] = JGraphType.RISER_LINE;
        if (m_Perspective.getConnectLineMarkers())
            drawLines(false);
        boolean saved = m_bMarkerDisplay;
        m_bMarkerDisplay = true;
        drawMarkers();
        m_bMarkerDisplay = saved;
        if (m_bDataTextDisplay)
            drawDataValues();
    }

    protected Point getCoords(int s, int g)
    {
        return new Point(m_numXCoords[s][g], m_numYCoords[s][g]);
    }

    protected String processDataTextTemplate(String[] dataItems, String dataTextTemplate)
    {
        return dataTextTemplate;
    }

    public double getXValue(int s, int g) { return getDataValue(s, g, DataItem.DI_X).m_fValue; }
    public double getYValue(int s, int g) { return getDataValue(s, g, DataItem.DI_Y).m_fValue; }
    public double getXYZ_XValue(int s, int g) { return getXValue(s, g); }
    public double getXYZ_YValue(int s, int g) { return getYValue(s, g); }
    public double getXYZ_ZValue(int s, int g) { return getDataValue(s, g, DataItem.DI_Z).m_fValue; }
    public double getLabelXValue(int s, int g) { return getXValue(s, g); }
    public double getLabelYValue(int s, int g) { return getYValue(s, g); }

    /** The label of a labelled scatter point (its label data item), or null. */
    public String getLabelValue(int s, int g)
    {
        try
        {
            return m_Access.getDataAsString(s, g, DataItem.DI_LABEL);
        }
        catch (RuntimeException e)
        {
            return null;
        }
    }

    /** Keeps the Z axis' scale, which bubble sizes are relative to. */
    public void calcBubbleSizes(double fScaleMin, double fScaleMax)
    {
        m_fBubbleScaleMin = fScaleMin;
        m_fBubbleScaleMax = fScaleMax;
    }

    /** A bubble's size along an axis, in virtual coordinates: its Z value's share of the Z scale. */
    public int getBubbleSizeX(int s, int g)
    {
        return bubbleSize(s, g);
    }

    public int getBubbleSizeY(int s, int g)
    {
        return bubbleSize(s, g);
    }

    private int bubbleSize(int s, int g)
    {
        double range = m_fBubbleScaleMax - m_fBubbleScaleMin;
        if (range <= 0)
            return 0;
        double f = (getXYZ_ZValue(s, g) - m_fBubbleScaleMin) / range;
        return (int)(Math.max(0.0, f) * m_Perspective.getMarkerSizeDefault() * 20);
    }
}
