// Stands in for oracle.graphics.vgs.ui.Text, a class of the graphics runtime that the forms client runtime brings
// (outside code, not rebuilt here). Only the members the project calls.
package oracle.graphics.vgs.ui;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

/** Text drawing of drawn graphics. */
public class Text
{
  /** Style bits: underline and overstrike (strike-through). */
  public static final int UNDERLINE = 1;
  public static final int OVERSTRIKE = 2;

  /** Draws the lines the style asks for under (underline) and through (overstrike) text at x, y (the baseline). */
  public static void drawUnderlineOverstrike(Graphics g, String text, int x, int y, int style)
  {
    if (text == null || (style & (UNDERLINE | OVERSTRIKE)) == 0)
      return;
    FontMetrics fm = g.getFontMetrics();
    int w = fm.stringWidth(text);
    if ((style & UNDERLINE) != 0)
      g.drawLine(x, y + 1, x + w - 1, y + 1);
    if ((style & OVERSTRIKE) != 0)
      g.drawLine(x, y - fm.getAscent() / 3, x + w - 1, y - fm.getAscent() / 3);
  }
}
