package oracle.dss.graph.pfj;

import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;

import oracle.dss.graph.pfj.draw.BlackBoxIF;
import oracle.dss.graph.pfj.draw.DetPolygon;
import oracle.dss.graph.pfj.draw.DetRect;
import oracle.dss.graph.pfj.draw.IdentObj;

/**
 * Bar, line and area charts (and their combinations, each series drawn as its riser type says):
 * bars as rectangles from their base to their value in their own ordinal slot, areas as the
 * polygon between a series' values and its base, lines and markers through the group centres;
 * stacked and percent charts start each riser where the previous series of its axis ended.
 */
public class JChart_2D_BLA extends JChart_2D_Standard
{
    public JChart_2D_BLA()
    {
        super();
    }

    public void calc()
    {
        super.calc();
        if (hasRiserType(JGraphType.RISER_BAR))
        {
            calcBarOrdinalCoords();
            drawBars();
        }
        calcOrdinalCoords();
        if (hasRiserType(JGraphType.RISER_AREA))
            drawAreas();
        drawLines(false);
        drawMarkers();
        if (m_bDataTextDisplay)
            drawDataValues();
    }

    private boolean hasRiserType(int type)
    {
        SeriesEnumerator sEnum = getResetSeriesEnumerator();
        while (sEnum.hasMoreElements())
            if (m_seriesTypes[sEnum.nextSeries()] == type)
                return true;
        return false;
    }

    /** Where a riser of series s at group g starts along the value axis. */
    private int baseCoord(int s, int g, RelativeAxisObj axis, boolean bNegValue)
    {
        int sPrev = m_bAbsolute ? -2 : prevSeriesForAxis(s, g, axis, bNegValue);
        if (sPrev >= 0)
            return m_numYCoords[sPrev][g];
        double min = axis.getMinValue(), max = axis.getMaxValue();
        double base = (min <= 0.0 && max >= 0.0) ? 0.0 : (min > 0.0 ? min : max);
        return (int)axis.getValueCoord(base);
    }

    private void drawBars()
    {
        SeriesEnumerator sEnum = getResetSeriesEnumerator();
        while (sEnum.hasMoreElements())
        {
            int s = sEnum.nextSeries();
            if (m_seriesTypes[s] != JGraphType.RISER_BAR)
                continue;
            RelativeAxisObj axis = whichAxisForSeries(s, null);
            if (axis == null)
                continue;
            int nZero = (int)axis.getValueCoord(Math.max(axis.getMinValue(), Math.min(0.0, axis.getMaxValue())));
            GroupsEnumerator gEnum = getResetGroupsEnumerator();
            while (gEnum.hasMoreElements())
            {
                int g = gEnum.nextGroup();
                if (!m_dataOK[s][g])
                    continue;
                int nValue = m_numYCoords[s][g];
                boolean bNeg = axis.isDescending() ? nValue > nZero : nValue < nZero;
                int nBase = baseCoord(s, g, axis, bNeg);
                int lo = Math.min(nValue, nBase), hi = Math.max(nValue, nBase);
                int ord = m_ordCoords[s][g];
                Rectangle r = m_bHorz ? new Rectangle(lo, ord, hi - lo, m_barThickCoord)
                                      : new Rectangle(ord, lo, m_barThickCoord, hi - lo);
                BlackBoxIF bb = getMissingDataBlackBox(s, g);
                if (bb == null)
                    bb = assignSeriesColor(s, g);
                new DetRect(m_Detectiv, new IdentObj(277, s, g), r, bb, m_rClip);
            }
        }
    }

    /** Each area series as one polygon along its values and back along its base. */
    private void drawAreas()
    {
        SeriesEnumerator sEnum = getResetSeriesEnumerator(false);
        while (sEnum.hasMoreElements())
        {
            int s = sEnum.nextSeries();
            if (m_seriesTypes[s] != JGraphType.RISER_AREA)
                continue;
            RelativeAxisObj axis = whichAxisForSeries(s, null);
            if (axis == null)
                continue;
            Polygon top = new Polygon();
            Polygon bottom = new Polygon();
            GroupsEnumerator gEnum = getResetGroupsEnumerator();
            while (gEnum.hasMoreElements())
            {
                int g = gEnum.nextGroup();
                if (!m_dataOK[s][g])
                    continue;
                int ord = m_ordCoords[s][g];
                int value = m_numYCoords[s][g];
                int base = baseCoord(s, g, axis, false);
                if (m_bHorz)
                {
                    top.addPoint(value, ord);
                    bottom.addPoint(base, ord);
                }
                else
                {
                    top.addPoint(ord, value);
                    bottom.addPoint(ord, base);
                }
            }
            if (top.npoints < 2)
                continue;
            Polygon area = new Polygon();
            for (int i = 0; i < top.npoints; i++)
                area.addPoint(top.xpoints[i], top.ypoints[i]);
            for (int i = bottom.npoints - 1; i >= 0; i--)
                area.addPoint(bottom.xpoints[i], bottom.ypoints[i]);
            new DetPolygon(m_Detectiv, new IdentObj(256, s), area, assignSeriesColor(s), m_rClip);
        }
    }

    /** The centre of the riser of series s at group g. */
    protected Point getCoords(int s, int g)
    {
        return m_bHorz ? new Point(m_numYCoords[s][g], m_ordCoords[s][g]) : new Point(m_ordCoords[s][g], m_numYCoords[s][g]);
    }

    /** The template comes back unchanged; bar, line and area labels are the values themselves. */
    protected String processDataTextTemplate(String[] dataItems, String dataTextTemplate)
    {
        return dataTextTemplate;
    }
}
