package oracle.dss.gantt.draw;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * The <code>Label</code> class represents a text label drawn on the chart.
 *
 */
public class Label extends DrawingTask  {

    /**
     * Creates a <code>Label</code> with the origin, color, font and text.
     *
     * @param p the origin
     * @param color the color
     * @param font the font
     * @param text the text
     */
    public Label(Point p, Color color, Font font, String text) {
	m_origin = p;
	m_color = color;
	m_font = font;
	m_text = text;
    }

    // DrawingTask implementation -------------------------------------------------------//		
    /**
     * Draws the label to the device context.
     *
     * @param g2 the device rendering context.
     */
    public void paint(Graphics2D g2) {
	g2.setColor(m_color);
	g2.setFont(m_font);
	// The y coordinate is the text baseline, not the top of the text.
	g2.drawString(m_text, m_origin.x, m_origin.y);
    }

    /**
     * Returns bounding rectangle of the label.
     *
     * @param g2 the device rendering context.
     */
    public Rectangle getBounds(Graphics2D g2) {
	FontMetrics fm = g2.getFontMetrics(m_font);
	int width = fm.stringWidth(m_text);
	int height = fm.getAscent() + fm.getDescent();
	int x = m_origin.x;
	// The box top is the baseline minus the ascent. For example, a baseline at y=100 with ascent
	// 12 and descent 3 gives a box from y=88 with height 15.
	int y = m_origin.y - fm.getAscent();
	return (new Rectangle(x, y, width, height));
    }

    // local variables ---------------------------------------------------------------------//
    private Point m_origin;
    private Font m_font;
    private Color m_color;
    private String m_text;
}
