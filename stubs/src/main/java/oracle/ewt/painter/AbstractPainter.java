// Stand-in for oracle.ewt.painter.AbstractPainter, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.painter;

import java.awt.Dimension;

import oracle.ewt.util.ImmInsets;

/** Base painter: no size, no insets, transparent. Subclasses implement paint(). */
public abstract class AbstractPainter implements Painter
{
  public Dimension getMinimumSize(PaintContext context)
  {
    return new Dimension(0, 0);
  }

  public Dimension getPreferredSize(PaintContext context)
  {
    return getMinimumSize(context);
  }

  public Dimension getMaximumSize(PaintContext context)
  {
    return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
  }

  public ImmInsets getInsets(PaintContext context)
  {
    return ImmInsets.EMPTY_INSETS;
  }

  public boolean isTransparent(PaintContext context)
  {
    return true;
  }

  public int getRepaintFlags(PaintContext context)
  {
    return REPAINT_STATE | REPAINT_COLORS;
  }

  /** The data this painter shows: the context's LABEL_KEY data. */
  protected Object getData(PaintContext context)
  {
    return context.getPaintData(PaintContext.LABEL_KEY);
  }

  /** The key this painter reads its data under (none: the context's default data). */
  protected Object getDataKey()
  {
    return null;
  }
}
