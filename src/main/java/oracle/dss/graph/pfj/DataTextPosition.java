package oracle.dss.graph.pfj;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Where a data value's label goes on its riser, for the chart's data text position: 0 custom (at
 * the angle and distance set for the value, from the riser's end), 1 outside the riser's end,
 * 2 on its end, 3 inside its end, 4 at its centre, 5 inside its base. Coordinates are virtual;
 * the value direction is y for vertical charts and x for horizontal ones, and a riser runs from
 * the base coordinate towards its value's end in either sense (negative values, descending axes).
 */
public class DataTextPosition
{
    private final int m_nPosition;
    private final Point m_ptOffset;
    private final int m_nBaseCoord;
    private final Point m_ptCenterTop;
    private final Dimension m_dimLabel;
    private final boolean m_bHorz;
    private final double m_fAngle;
    private final double m_fDist;
    private final boolean m_bIsCombo;
    private final int m_nPrevCoord;
    private final boolean m_bPrevCoordValid;
    private final boolean m_bNonZeroBaseline;
    private final int m_nBaseLineCoord;

    public DataTextPosition(int nPosition, int nGraphType, Point ptTwoHalfDOffset, int nBaseCoord, Point ptCenterTop,
                            Dimension dimLabel, double fDataValue, double fStackedCumVal, double fPercentCumVal,
                            boolean bHorz, boolean bAscending, double fAngle, double fDist, boolean bIsCombo,
                            int nPrevCoord, boolean bPrevCoordValid, boolean bNonZeroBaseline, int nBaseLineCoord,
                            double fBaseLine, Perspective perspective)
    {
        m_nPosition = nPosition;
        m_ptOffset = (ptTwoHalfDOffset != null) ? ptTwoHalfDOffset : new Point(0, 0);
        m_nBaseCoord = nBaseCoord;
        m_ptCenterTop = ptCenterTop;
        m_dimLabel = dimLabel;
        m_bHorz = bHorz;
        m_fAngle = fAngle;
        m_fDist = fDist;
        m_bIsCombo = bIsCombo;
        m_nPrevCoord = nPrevCoord;
        m_bPrevCoordValid = bPrevCoordValid;
        m_bNonZeroBaseline = bNonZeroBaseline;
        m_nBaseLineCoord = nBaseLineCoord;
    }

    public Rectangle calcPosition()
    {
        int w = m_dimLabel.width, h = m_dimLabel.height;
        int end = m_bHorz ? m_ptCenterTop.x : m_ptCenterTop.y;
        int base = m_nBaseCoord;
        if (m_bNonZeroBaseline)
            base = m_nBaseLineCoord;
        // A stacked riser starts where the one before it ended.
        if (m_bPrevCoordValid && !m_bIsCombo)
            base = m_nPrevCoord;
        int dir = (end >= base) ? 1 : -1;
        int along = m_bHorz ? w : h;
        int gap = along / 4;
        double centre;
        switch (m_nPosition)
        {
            case 1:  centre = end + dir * (gap + along / 2.0); break;
            case 2:  centre = end; break;
            case 3:  centre = end - dir * (gap + along / 2.0); break;
            case 4:  centre = (end + base) / 2.0; break;
            case 5:  centre = base + dir * (gap + along / 2.0); break;
            default: centre = end; break;
        }
        double cx, cy;
        if (m_bHorz)
        {
            cx = centre;
            cy = m_ptCenterTop.y;
        }
        else
        {
            cx = m_ptCenterTop.x;
            cy = centre;
        }
        if (m_nPosition == 0)
        {
            // Custom: the distance is a percentage of the label's size, at the angle from the end.
            double d = m_fDist / 100.0 * Math.max(w, h);
            double a = Math.toRadians(m_fAngle);
            cx += d * Math.cos(a);
            cy += d * Math.sin(a);
        }
        cx += m_ptOffset.x;
        cy += m_ptOffset.y;
        return new Rectangle((int)Math.round(cx - w / 2.0), (int)Math.round(cy - h / 2.0), w, h);
    }
}
