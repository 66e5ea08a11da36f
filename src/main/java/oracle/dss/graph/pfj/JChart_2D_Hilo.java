package oracle.dss.graph.pfj;

import java.awt.Point;

import oracle.dss.graph.pfj.draw.BlackBoxIF;
import oracle.dss.graph.pfj.draw.DetLine;
import oracle.dss.graph.pfj.draw.DetRect;
import oracle.dss.graph.pfj.draw.IdentObj;

/**
 * Stock charts: for each series and group a line from the low to the high value at the group's
 * centre, with a tick to the left at the open value and one to the right at the close value when
 * the data has them, and a volume bar on the second value axis when it has volume.
 */
public class JChart_2D_Hilo extends JChart_2D_Standard
{
    public JChart_2D_Hilo()
    {
        super();
    }

    public void calc()
    {
        super.calc();
        calcOrdinalCoords();
        DataFormat format = m_gt.getDataFormat();
        SeriesEnumerator sEnum = getResetSeriesEnumerator();
        while (sEnum.hasMoreElements())
        {
            int s = sEnum.nextSeries();
            RelativeAxisObj y1 = whichAxisForSeries(s, null);
            if (y1 == null)
                continue;
            BlackBoxIF bb = assignSeriesColor(s);
            bb.setTransparentBorderColor(false);
            if (bb.getFillColor() != null)
                bb.setBorderColor(bb.getFillColor());
            int tick = Math.max(m_barThickCoord / 4, 1);
            GroupsEnumerator gEnum = getResetGroupsEnumerator();
            while (gEnum.hasMoreElements())
            {
                int g = gEnum.nextGroup();
                int x = m_ordCoords[s][g];
                if (hasVolumeValue(format) && m_Y2Axis != null)
                {
                    DatumObj v = getDataValue(s, g, DataItem.DI_VOLUME);
                    if (v.m_bOK)
                    {
                        int top = (int)m_Y2Axis.getValueCoord(v.m_fValue);
                        int base = (int)m_Y2Axis.getValueCoord(Math.max(0.0, m_Y2Axis.getMinValue()));
                        new DetRect(m_Detectiv, new IdentObj(m_Perspective.getStockVolumeRiser().getObjectID(), s, g),
                                    x - tick, Math.min(top, base), 2 * tick, Math.abs(top - base),
                                    assignSeriesColor(s, g));
                    }
                }
                DatumObj hi = getDataValue(s, g, DataItem.DI_HIGH);
                DatumObj lo = getDataValue(s, g, DataItem.DI_LOW);
                if (!hi.m_bOK || !lo.m_bOK)
                    continue;
                IdentObj id = new IdentObj(258, s, g);
                new DetLine(m_Detectiv, id, x, (int)y1.getValueCoord(lo.m_fValue), x, (int)y1.getValueCoord(hi.m_fValue),
                            bb, m_rClip, m_Perspective.getLineWidth(m_Perspective.getSeries(s)), 0);
                if (hasOpenValue(format))
                {
                    DatumObj open = getDataValue(s, g, DataItem.DI_OPEN);
                    if (open.m_bOK)
                    {
                        int y = (int)y1.getValueCoord(open.m_fValue);
                        new DetLine(m_Detectiv, id, x - tick, y, x, y, bb, m_rClip, 1, 0);
                    }
                }
                if (hasCloseValue(format))
                {
                    DatumObj close = getDataValue(s, g, DataItem.DI_CLOSE);
                    if (close.m_bOK)
                    {
                        int y = (int)y1.getValueCoord(close.m_fValue);
                        new DetLine(m_Detectiv, id, x, y, x + tick, y, bb, m_rClip, 1, 0);
                    }
                }
            }
        }
        if (m_bDataTextDisplay)
            drawDataValues();
    }

    public boolean hasHighValue(DataFormat f) { return f.indexOf(DataItem.DI_HIGH) >= 0; }
    public boolean hasLowValue(DataFormat f) { return f.indexOf(DataItem.DI_LOW) >= 0; }
    public boolean hasOpenValue(DataFormat f) { return f.indexOf(DataItem.DI_OPEN) >= 0; }
    public boolean hasCloseValue(DataFormat f) { return f.indexOf(DataItem.DI_CLOSE) >= 0; }
    public boolean hasVolumeValue(DataFormat f) { return f.indexOf(DataItem.DI_VOLUME) >= 0; }

    public double getHighValue(int s, int g) { return getDataValue(s, g, DataItem.DI_HIGH).m_fValue; }
    public double getLowValue(int s, int g) { return getDataValue(s, g, DataItem.DI_LOW).m_fValue; }
    public double getOpenValue(int s, int g) { return getDataValue(s, g, DataItem.DI_OPEN).m_fValue; }
    public double getCloseValue(int s, int g) { return getDataValue(s, g, DataItem.DI_CLOSE).m_fValue; }
    public double getVolumeValue(int s, int g) { return getDataValue(s, g, DataItem.DI_VOLUME).m_fValue; }

    /** The top of a series' high-low line at a group. */
    protected Point getCoords(int s, int g)
    {
        RelativeAxisObj axis = whichAxisForSeries(s, null);
        int y = (axis != null) ? (int)axis.getValueCoord(getHighValue(s, g)) : 0;
        return new Point(m_ordCoords[s][g], y);
    }

    protected String processDataTextTemplate(String[] dataItems, String dataTextTemplate)
    {
        return dataTextTemplate;
    }
}
