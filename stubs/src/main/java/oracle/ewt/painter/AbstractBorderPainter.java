// Stand-in for oracle.ewt.painter.AbstractBorderPainter, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.util.ImmInsets;

/** A border around a wrapped painter: the border takes getOwnInsets(), the wrapped painter the rest. */
public abstract class AbstractBorderPainter extends AbstractWrappingPainter implements BorderPainter
{
  public AbstractBorderPainter(Painter wrapped)
  {
    super(wrapped);
  }

  public AbstractBorderPainter()
  {
    this(null);
  }

  protected abstract ImmInsets getOwnInsets(PaintContext context);

  protected abstract void paintBorder(PaintContext context, Graphics g, int x, int y, int width, int height);

  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    paintBorder(context, g, x, y, width, height);
    ImmInsets i = getOwnInsets(context);
    super.paint(context, g, x + i.left, y + i.top, width - i.left - i.right, height - i.top - i.bottom);
  }

  public ImmInsets getInsets(PaintContext context)
  {
    ImmInsets o = getOwnInsets(context);
    ImmInsets w = super.getInsets(context);
    return new ImmInsets(o.top + w.top, o.left + w.left, o.bottom + w.bottom, o.right + w.right);
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    ImmInsets o = getOwnInsets(context);
    Dimension d = super.getMinimumSize(context);
    return new Dimension(d.width + o.left + o.right, d.height + o.top + o.bottom);
  }

  public Dimension getPreferredSize(PaintContext context)
  {
    ImmInsets o = getOwnInsets(context);
    Dimension d = super.getPreferredSize(context);
    return new Dimension(d.width + o.left + o.right, d.height + o.top + o.bottom);
  }
}
