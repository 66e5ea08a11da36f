// Stand-in for oracle.ewt.painter.AndOrStatePainterSwitcher, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;

/**
 * Paints with the first painter while the paint state matches, else with the second. The state
 * matches when its bits under the and-mask equal the and-value, or when it has bits under the
 * or-mask and those equal the or-value.
 */
public class AndOrStatePainterSwitcher extends AbstractPainter
{
  private final Painter _on;
  private final Painter _off;
  private final int _andMask;
  private final int _andValue;
  private final int _orMask;
  private final int _orValue;

  public AndOrStatePainterSwitcher(Painter on, Painter off, int andMask, int andValue, int orMask, int orValue)
  {
    _on = on;
    _off = off;
    _andMask = andMask;
    _andValue = andValue;
    _orMask = orMask;
    _orValue = orValue;
  }

  protected Painter getPainter(PaintContext context)
  {
    int state = context.getPaintState();
    boolean on = ((state & _andMask) == _andValue)
      || ((state & _orMask) != 0 && (state & _orMask) == _orValue);
    return on ? _on : _off;
  }

  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    Painter p = getPainter(context);
    if (p != null)
      p.paint(context, g, x, y, width, height);
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    Painter p = getPainter(context);
    return (p == null) ? new Dimension(0, 0) : p.getMinimumSize(context);
  }

  public Dimension getPreferredSize(PaintContext context)
  {
    Painter p = getPainter(context);
    return (p == null) ? new Dimension(0, 0) : p.getPreferredSize(context);
  }

  /** Repaints whenever the state changes, since the state picks the painter. */
  public int getRepaintFlags(PaintContext context)
  {
    Painter p = getPainter(context);
    return REPAINT_STATE | ((p == null) ? 0 : p.getRepaintFlags(context));
  }
}
