// Stand-in for oracle.ewt.painter.LinePainter, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.painter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

/** Paints one line through the middle of its area: horizontal or vertical, etched (two tones) or plain. */
public class LinePainter extends AbstractPainter
{
  private final boolean _horizontal;
  private final boolean _etched;

  public LinePainter(boolean horizontal, boolean etched)
  {
    _horizontal = horizontal;
    _etched = etched;
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    int thick = _etched ? 2 : 1;
    return _horizontal ? new Dimension(0, thick) : new Dimension(thick, 0);
  }

  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    Color fg = (context != null && context.getPaintForeground() != null) ? context.getPaintForeground() : Color.gray;
    g.setColor(fg);
    if (_horizontal)
    {
      int my = y + height / 2;
      g.drawLine(x, my, x + width - 1, my);
      if (_etched) { g.setColor(Color.white); g.drawLine(x, my + 1, x + width - 1, my + 1); }
    }
    else
    {
      int mx = x + width / 2;
      g.drawLine(mx, y, mx, y + height - 1);
      if (_etched) { g.setColor(Color.white); g.drawLine(mx + 1, y, mx + 1, y + height - 1); }
    }
  }
}
