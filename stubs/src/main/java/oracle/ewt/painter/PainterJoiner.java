// Stand-in for oracle.ewt.painter.PainterJoiner, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;

/** Two painters side by side: the first at its preferred width, a gap, then the second in the rest (a null painter paints nothing). */
public class PainterJoiner extends AbstractPainter
{
  private final Painter _first;
  private final Painter _second;
  private final int _gap;

  /** The flag asks for the second painter to get the space the first leaves (always so here). */
  public PainterJoiner(Painter first, Painter second, int gap, boolean fillSecond)
  {
    this(first, second, gap);
  }

  public PainterJoiner(Painter first, Painter second, int gap)
  {
    _first = (first == null) ? NullPainter.getPainter() : first;
    _second = (second == null) ? NullPainter.getPainter() : second;
    _gap = gap;
  }

  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    int w1 = _first.getPreferredSize(context).width;
    boolean rtl = context.getReadingDirection() == 2;
    int gap = (w1 > 0) ? _gap : 0;
    if (rtl)
    {
      _first.paint(context, g, x + width - w1, y, w1, height);
      _second.paint(context, g, x, y, width - w1 - gap, height);
    }
    else
    {
      _first.paint(context, g, x, y, w1, height);
      _second.paint(context, g, x + w1 + gap, y, width - w1 - gap, height);
    }
  }

  private Dimension _join(Dimension a, Dimension b)
  {
    int gap = (a.width > 0) ? _gap : 0;
    return new Dimension(a.width + gap + b.width, Math.max(a.height, b.height));
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    return _join(_first.getMinimumSize(context), _second.getMinimumSize(context));
  }

  public Dimension getPreferredSize(PaintContext context)
  {
    return _join(_first.getPreferredSize(context), _second.getPreferredSize(context));
  }

  public int getRepaintFlags(PaintContext context)
  {
    return _first.getRepaintFlags(context) | _second.getRepaintFlags(context);
  }
}
