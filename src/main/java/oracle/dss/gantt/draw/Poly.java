package oracle.dss.gantt.draw;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;

/**
 * The <code>Poly</code> class represents a polygon drawn on the chart.
 *
 */
public class Poly extends DrawingTask  {

    /**
     * Creates a <code>Poly</code> with the polygon and color.
     *
     * @param polygon the polygon
     * @param color the color
     */
    public Poly(Polygon polygon, Color color) {
	m_polygon = polygon;
	m_color = color;
    }

    // DrawingTask implementation -------------------------------------------------------//		
    /**
     * Draws the polygon to the device context.
     *
     * @param g2 the device rendering context.
     */
    public void paint(Graphics2D g2) {
	// The outline is drawn as well as the fill, so the polygon's edge pixels are also covered.
	g2.setColor(m_color);
	g2.drawPolygon(m_polygon);
	g2.fillPolygon(m_polygon);
    }

    /**
     * Returns bounding rectangle of the polygon.
     *
     * @param g2 the device rendering context.
     */
    public Rectangle getBounds(Graphics2D g2) {
	// Returns the polygon's integer bounding box, ignoring the graphics context.
	return m_polygon.getBounds();
    }

    // local variables ---------------------------------------------------------------------//
    private Polygon m_polygon;
    private Color m_color;
}
