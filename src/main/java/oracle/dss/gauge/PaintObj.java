package oracle.dss.gauge;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Line2D;

/** Draws and fills the gauge's shapes in a colour, leaving the graphics' colour as it was. */
public final class PaintObj
{
    private PaintObj()
    {
    }

    private static void draw(Graphics2D g, Shape s, Color c, boolean fill)
    {
        Color old = g.getColor();
        g.setColor(c);
        if (fill)
            g.fill(s);
        else
            g.draw(s);
        g.setColor(old);
    }

    public static void drawLine(Graphics2D g, int x1, int y1, int x2, int y2, Color c)
    {
        draw(g, new Line2D.Double(x1, y1, x2, y2), c, false);
    }

    public static void drawArc(Graphics2D g, Shape arc, Color c) { draw(g, arc, c, false); }
    public static void fillArc(Graphics2D g, Shape arc, Color c) { draw(g, arc, c, true); }
    public static void fillArea(Graphics2D g, Shape area, Color c) { draw(g, area, c, true); }
    public static void drawPolygon(Graphics2D g, Polygon p, Color c) { draw(g, p, c, false); }
    public static void fillPolygon(Graphics2D g, Polygon p, Color c) { draw(g, p, c, true); }
    public static void fillRect(Graphics2D g, Rectangle r, Color c) { draw(g, r, c, true); }
}
