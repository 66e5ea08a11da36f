// Stand-in for oracle.ewt.painter.AbstractWrappingPainter, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.util.ImmInsets;

/** A painter that paints around or over a wrapped painter; by default it just delegates. */
public abstract class AbstractWrappingPainter extends AbstractPainter
{
  private Painter _wrapped;

  public AbstractWrappingPainter(Painter wrapped)
  {
    _wrapped = (wrapped == null) ? NullPainter.getPainter() : wrapped;
  }

  /** A wrapper that picks the painter per context (getWrappedPainter(PaintContext)). */
  protected AbstractWrappingPainter()
  {
    this(null);
  }

  public Painter getWrappedPainter()
  {
    return _wrapped;
  }

  /** The painter to paint with in this context; the wrapped one unless a subclass chooses. */
  protected Painter getWrappedPainter(PaintContext context)
  {
    return getWrappedPainter();
  }

  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    getWrappedPainter(context).paint(context, g, x, y, width, height);
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    return getWrappedPainter(context).getMinimumSize(context);
  }

  public Dimension getPreferredSize(PaintContext context)
  {
    return getWrappedPainter(context).getPreferredSize(context);
  }

  public ImmInsets getInsets(PaintContext context)
  {
    return getWrappedPainter(context).getInsets(context);
  }

  public boolean isTransparent(PaintContext context)
  {
    return getWrappedPainter(context).isTransparent(context);
  }

  public int getRepaintFlags(PaintContext context)
  {
    return getWrappedPainter(context).getRepaintFlags(context);
  }
}
