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

  /** Text drawn as disabled: a white copy one pixel down and right under a gray one. */
  public static void drawDisabledString(Graphics g, String s, int x, int y)
  {
    java.awt.Color old = g.getColor();
    g.setColor(java.awt.Color.white);
    g.drawString(s, x + 1, y + 1);
    g.setColor(java.awt.Color.gray);
    g.drawString(s, x, y);
    g.setColor(old);
  }

  /** A frame of the given thickness, lit from the top left: it stands out. */
  public static void drawRaisedFrame(Graphics g, int x, int y, int width, int height, int thickness)
  {
    _drawFrame(g, x, y, width, height, thickness, java.awt.Color.white, java.awt.Color.darkGray);
  }

  /** A frame of the given thickness, lit from the bottom right: it sinks in. */
  public static void drawLoweredFrame(Graphics g, int x, int y, int width, int height, int thickness)
  {
    _drawFrame(g, x, y, width, height, thickness, java.awt.Color.darkGray, java.awt.Color.white);
  }

  /** An etched frame: a lowered line with a raised one inside it. */
  public static void drawInsetFrame(Graphics g, int x, int y, int width, int height, int thickness)
  {
    int half = Math.max(1, thickness / 2);
    _drawFrame(g, x, y, width, height, half, java.awt.Color.gray, java.awt.Color.white);
    _drawFrame(g, x + half, y + half, width - 2 * half, height - 2 * half, Math.max(1, thickness - half),
               java.awt.Color.white, java.awt.Color.gray);
  }

  private static void _drawFrame(Graphics g, int x, int y, int width, int height, int thickness,
                                 java.awt.Color topLeft, java.awt.Color bottomRight)
  {
    java.awt.Color old = g.getColor();
    for (int i = 0; i < thickness; i++)
    {
      int x0 = x + i, y0 = y + i, x1 = x + width - 1 - i, y1 = y + height - 1 - i;
      if (x1 < x0 || y1 < y0)
        break;
      g.setColor(topLeft);
      g.drawLine(x0, y0, x1, y0);
      g.drawLine(x0, y0, x0, y1);
      g.setColor(bottomRight);
      g.drawLine(x0, y1, x1, y1);
      g.drawLine(x1, y0, x1, y1);
    }
    g.setColor(old);
  }
}
