package oracle.dss.graph.pfj;

import java.awt.Rectangle;
import java.io.Serializable;

/**
 * The shape of a marker: its type (as MarkerObj.calc draws it: 0 none, 1 square, 2 circle,
 * 3 diamond, 4 and 10 line, 5 plus, 6 triangle down, 7 triangle up, 8 drill-up arrow, 9 bubble),
 * its full-size rectangle in virtual coordinates (a marker size is a percentage of it) and, for
 * line markers, the line style.
 */
public class MarkerTemplate implements Serializable
{
    /** Full marker size in virtual coordinates. */
    public static final int FULL_SIZE = 1800;

    public int m_markerType;
    public Rectangle m_rect;
    protected int m_nLineStyle;

    public MarkerTemplate(int markerType)
    {
        this(markerType, 0);
    }

    public MarkerTemplate(int markerType, int nLineStyle)
    {
        m_markerType = markerType;
        m_rect = new Rectangle(-FULL_SIZE / 2, -FULL_SIZE / 2, FULL_SIZE, FULL_SIZE);
        m_nLineStyle = nLineStyle;
    }

    public int getLineStyle()
    {
        return m_nLineStyle;
    }
}
