package oracle.dss.gridView;

import java.awt.Color;
import java.awt.Graphics;

import oracle.bali.ewt.painter.AbstractPainter;
import oracle.bali.ewt.painter.PaintContext;

/**
 * Paints the separator lines between the cells of a grid view: a horizontal or a vertical line,
 * solid or dotted, in the grid line colour.
 */
public class GridlinePainter extends AbstractPainter
{
    private final boolean m_horizontal;
    private final boolean m_dotted;
    private Color m_color = new Color(0xc0c0c0);

    public GridlinePainter()
    {
        this(true, false);
    }

    /**
     * @param horizontal whether the line runs across (between rows) or down (between columns)
     * @param dotted     whether the line is dotted
     */
    public GridlinePainter(boolean horizontal, boolean dotted)
    {
        m_horizontal = horizontal;
        m_dotted = dotted;
    }

    public void setColor(Color color)
    {
        m_color = color;
    }

    public Color getColor()
    {
        return m_color;
    }

    public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
    {
        g.setColor(m_color);
        int length = m_horizontal ? width : height;
        for (int i = 0; i < length; i += m_dotted ? 2 : length)
        {
            int seg = m_dotted ? 1 : length;
            if (m_horizontal)
                g.drawLine(x + i, y, x + i + seg - 1, y);
            else
                g.drawLine(x, y + i, x, y + i + seg - 1);
        }
    }
}
