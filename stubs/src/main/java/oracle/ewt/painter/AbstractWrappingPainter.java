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

  public Painter getWrappedPainter()
  {
    return _wrapped;
  }

  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    _wrapped.paint(context, g, x, y, width, height);
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    return _wrapped.getMinimumSize(context);
  }

  public Dimension getPreferredSize(PaintContext context)
  {
    return _wrapped.getPreferredSize(context);
  }

  public ImmInsets getInsets(PaintContext context)
  {
    return _wrapped.getInsets(context);
  }

  public boolean isTransparent(PaintContext context)
  {
    return _wrapped.isTransparent(context);
  }

  public int getRepaintFlags(PaintContext context)
  {
    return _wrapped.getRepaintFlags(context);
  }
}
