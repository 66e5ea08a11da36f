// Stand-in for oracle.ewt.laf.oracle.OracleFocusPainter, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.laf.oracle;

import java.awt.Graphics;

import oracle.ewt.graphics.GraphicUtils;
import oracle.ewt.painter.AbstractWrappingPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/** Paints the wrapped painter and, when the context has the focus, a dotted rectangle round it. */
public class OracleFocusPainter extends AbstractWrappingPainter
{
  public OracleFocusPainter(Painter wrapped)
  {
    super(wrapped);
  }

  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    super.paint(context, g, x, y, width, height);
    if ((context.getPaintState() & PaintContext.STATE_FOCUSED) != 0)
    {
      g.setColor(context.getPaintForeground());
      GraphicUtils.drawFocusRect(g, x, y, width - 1, height - 1);
    }
  }
}
