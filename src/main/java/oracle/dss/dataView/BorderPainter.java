package oracle.dss.dataView;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Draws the four sides of a cell border. Each side has a line style (0 draws nothing, any other
 * style a solid line), and may have its own width and colour.
 */
public class BorderPainter
{
    public static void paintBorder(Graphics g, int x, int y, int width, int height, int lineWidth, Color color,
                                   int top, int bottom, int left, int right)
    {
        paintBorder(g, x, y, width, height, lineWidth, color, top, bottom, left, right,
                    lineWidth, lineWidth, lineWidth, lineWidth, color, color, color, color);
    }

    public static void paintBorder(Graphics g, int x, int y, int width, int height, int lineWidth, Color color,
                                   int top, int bottom, int left, int right,
                                   int topWidth, int bottomWidth, int leftWidth, int rightWidth,
                                   Color topColor, Color bottomColor, Color leftColor, Color rightColor)
    {
        Color saved = g.getColor();
        if (top != 0)
            fill(g, topColor != null ? topColor : color, x, y, width, Math.max(1, topWidth));
        if (bottom != 0)
            fill(g, bottomColor != null ? bottomColor : color, x, y + height - Math.max(1, bottomWidth), width, Math.max(1, bottomWidth));
        if (left != 0)
            fill(g, leftColor != null ? leftColor : color, x, y, Math.max(1, leftWidth), height);
        if (right != 0)
            fill(g, rightColor != null ? rightColor : color, x + width - Math.max(1, rightWidth), y, Math.max(1, rightWidth), height);
        g.setColor(saved);
    }

    private static void fill(Graphics g, Color c, int x, int y, int w, int h)
    {
        if (c != null)
            g.setColor(c);
        g.fillRect(x, y, w, h);
    }
}
