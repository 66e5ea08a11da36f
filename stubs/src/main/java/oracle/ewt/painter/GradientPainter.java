// Stand-in for oracle.ewt.painter.GradientPainter, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.painter;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

/** Fills its rectangle with a gradient from one colour to another, left to right or (vertical) top to bottom. */
public class GradientPainter extends AbstractPainter
{
  private final Color _from;
  private final Color _to;
  private boolean _vertical;

  public GradientPainter(Color from, Color to)
  {
    _from = from;
    _to = to;
  }

  public void setVertical(boolean vertical)
  {
    _vertical = vertical;
  }

  public boolean isVertical()
  {
    return _vertical;
  }

  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    if (width <= 0 || height <= 0)
      return;
    if (g instanceof Graphics2D)
    {
      Graphics2D g2 = (Graphics2D)g;
      java.awt.Paint old = g2.getPaint();
      g2.setPaint(_vertical ? new GradientPaint(x, y, _from, x, y + height, _to)
                            : new GradientPaint(x, y, _from, x + width, y, _to));
      g2.fillRect(x, y, width, height);
      g2.setPaint(old);
    }
    else
    {
      g.setColor(_from);
      g.fillRect(x, y, width, height);
    }
  }

  public boolean isTransparent(PaintContext context)
  {
    return false;
  }
}
