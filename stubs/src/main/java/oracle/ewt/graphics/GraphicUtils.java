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
}
