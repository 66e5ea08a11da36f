// Stand-in for oracle.ewt.painter.PainterStacker, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;

/** Two painters over the same area: the first underneath, the second on top. */
public class PainterStacker extends AbstractPainter
{
  private final Painter _bottom;
  private final Painter _top;

  public PainterStacker(Painter bottom, Painter top)
  {
    _bottom = bottom;
    _top = top;
  }

  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    if (_bottom != null)
      _bottom.paint(context, g, x, y, width, height);
    if (_top != null)
      _top.paint(context, g, x, y, width, height);
  }

  private static Dimension _max(Dimension a, Dimension b)
  {
    return new Dimension(Math.max(a.width, b.width), Math.max(a.height, b.height));
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    Dimension d = new Dimension(0, 0);
    if (_bottom != null)
      d = _max(d, _bottom.getMinimumSize(context));
    if (_top != null)
      d = _max(d, _top.getMinimumSize(context));
    return d;
  }

  public Dimension getPreferredSize(PaintContext context)
  {
    Dimension d = new Dimension(0, 0);
    if (_bottom != null)
      d = _max(d, _bottom.getPreferredSize(context));
    if (_top != null)
      d = _max(d, _top.getPreferredSize(context));
    return d;
  }

  public int getRepaintFlags(PaintContext context)
  {
    int flags = 0;
    if (_bottom != null)
      flags |= _bottom.getRepaintFlags(context);
    if (_top != null)
      flags |= _top.getRepaintFlags(context);
    return flags;
  }
}
