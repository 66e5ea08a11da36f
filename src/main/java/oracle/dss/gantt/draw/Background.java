package oracle.dss.gantt.draw;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/** A rectangle of the Gantt image filled with a colour (a plot area, the calendar, a marker). */
public class Background extends DrawingTask
{
    private final Rectangle m_rect;
    private final Color m_color;

    public Background(Rectangle rect, Color color)
    {
        m_rect = new Rectangle(rect);
        m_color = color;
    }

    public void paint(Graphics2D g2)
    {
        if (m_color == null)
            return;
        g2.setColor(m_color);
        g2.fillRect(m_rect.x, m_rect.y, m_rect.width, m_rect.height);
    }

    public Rectangle getBounds(Graphics2D g2)
    {
        return new Rectangle(m_rect);
    }
}
