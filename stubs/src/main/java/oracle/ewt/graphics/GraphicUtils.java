// Stand-in for oracle.ewt.graphics.GraphicUtils, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.graphics;

import java.awt.Graphics;

/** Drawing helpers. */
public class GraphicUtils
{
  /** Draws a dotted rectangle outline in the current colour. */
  public static void drawFocusRect(Graphics g, int x, int y, int width, int height)
  {
    for (int i = x; i <= x + width; i += 2)
    {
      g.drawLine(i, y, i, y);
      g.drawLine(i, y + height, i, y + height);
    }
    for (int j = y; j <= y + height; j += 2)
    {
      g.drawLine(x, j, x, j);
      g.drawLine(x + width, j, x + width, j);
    }
  }

  /** A line of the given thickness. */
  public static void drawLine(Graphics g, int x1, int y1, int x2, int y2, int thickness)
  {
    if (g instanceof java.awt.Graphics2D)
    {
      java.awt.Graphics2D g2 = (java.awt.Graphics2D)g;
      java.awt.Stroke old = g2.getStroke();
      g2.setStroke(new java.awt.BasicStroke(Math.max(1, thickness)));
      g2.drawLine(x1, y1, x2, y2);
      g2.setStroke(old);
    }
    else
      g.drawLine(x1, y1, x2, y2);
  }
}
