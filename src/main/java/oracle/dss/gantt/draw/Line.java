package oracle.dss.gantt.draw;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Stroke;

/** 
 * The <code>Line</code> class represents a line drawn on the chart.
 *
 */
public class Line extends DrawingTask  
{

    /**
     * Creates a <code>Line</code>.
     *
     * @param x the start x
     * @param y the start y
     * @param x1 the ending x
     * @param y1 the ending y
     * @param color the line color
     */
    public Line(int x, int y, int x1, int y1, Color color)  {
       this(x, y, x1, y1, color, false); 
    }

    /**
     * Creates a <code>Line</code>.
     *
     * @param x the start x
     * @param y the start y
     * @param x1 the ending x
     * @param y1 the ending y
     * @param color the line color
     * @param isDashed whether the line is dashed.
     */
    public Line(int x, int y, int x1, int y1, Color color, boolean isDashed)  {
	m_x = x;
	m_y = y;
	m_x1 = x1;
	m_y1 = y1;
	m_color = color;
	m_isDashed = isDashed;
    }

    // DrawingTask implementation -------------------------------------------------------//		
    /**
     * Draws the line to the device context.
     *
     * @param g2 the device rendering context.
     */
    public void paint(Graphics2D g2) {
	g2.setColor(m_color);
	// Only a dashed line changes the stroke, so only then does the previous stroke need saving and
	// restoring.
	Stroke old_stroke = null;
	if (m_isDashed) {
	    old_stroke = g2.getStroke();
	    // A single one-unit dash length alternates one unit drawn and one unit skipped.
	    float[] dash = {1.0f};
	    g2.setStroke(new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1.0f, dash, 0.0f));
	}
	g2.drawLine(m_x, m_y, m_x1, m_y1);
	if (m_isDashed) {
	    g2.setStroke(old_stroke);
	}
    }

    /**
     * Returns bounding rectangle of the line.
     *
     * @param g2 the device rendering context.
     */
    public Rectangle getBounds(Graphics2D g2) {
	int minX = m_x;
	int maxX = m_x1;
	if (m_x1 < minX) {
	    minX = m_x1;
	    maxX = m_x;
	}
	// A vertical line would otherwise get zero width. It is widened by one on each side, so x=5
	// gives minX 4 and width 2.
	if (minX == maxX) {
	    minX--; maxX++;
	}
	int minY = m_y;
	int maxY = m_y1;
	if (m_y1 < minY) {
	    minY = m_y1;
	    maxY = m_y;
	}
	// The same widening applies to a horizontal line, so the box always has non-zero height.
	if (minY == maxY) {
	    minY--; maxY++;
	}
	return (new Rectangle(minX, minY, maxX - minX, maxY - minY));
    }

    // local variables ------------------------------------------------------------------//
    private int m_x;
    private int m_y;
    private int m_x1;
    private int m_y1;
    private Color m_color;
    private boolean m_isDashed;
}
