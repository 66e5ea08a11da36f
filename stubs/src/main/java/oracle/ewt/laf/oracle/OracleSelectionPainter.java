// Stand-in for oracle.ewt.laf.oracle.OracleSelectionPainter, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.laf.oracle;

import java.awt.Graphics;

import oracle.ewt.painter.AbstractWrappingPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/** Fills the background in the context's background colour when selected, then paints the wrapped painter. */
public class OracleSelectionPainter extends AbstractWrappingPainter
{
  public OracleSelectionPainter(Painter wrapped)
  {
    super(wrapped);
  }

  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    if ((context.getPaintState() & PaintContext.STATE_SELECTED) != 0)
    {
      g.setColor(context.getPaintBackground());
      g.fillRect(x, y, width, height);
    }
    super.paint(context, g, x, y, width, height);
  }
}
