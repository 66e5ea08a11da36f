package oracle.dss.graph.pfj;

import java.awt.Point;

/** A straight segment between two points, cut into equal parts. */
public class Line
{
    private final Point m_pt1;
    private final Point m_pt2;

    public Line(Point pt1, Point pt2)
    {
        m_pt1 = new Point(pt1);
        m_pt2 = new Point(pt2);
    }

    /** The point nNumerator/nDenominator of the way from the first point to the second. */
    public Point fractionalPoint(int nNumerator, int nDenominator)
    {
        double f = (double)nNumerator / (double)nDenominator;
        return new Point((int)Math.round(m_pt1.x + (m_pt2.x - m_pt1.x) * f),
                         (int)Math.round(m_pt1.y + (m_pt2.y - m_pt1.y) * f));
    }
}
