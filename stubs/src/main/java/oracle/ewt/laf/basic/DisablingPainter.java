// Stand-in for oracle.ewt.laf.basic.DisablingPainter, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.laf.basic;

import java.awt.Color;
import java.awt.Graphics;

import oracle.ewt.painter.AbstractWrappingPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.PaintContextProxy;
import oracle.ewt.painter.Painter;

/** Paints the wrapped painter greyed out when the context is disabled, else unchanged. */
public class DisablingPainter extends AbstractWrappingPainter
{
  public DisablingPainter(Painter wrapped)
  {
    super(wrapped);
  }

  public void paint(final PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    if ((context.getPaintState() & PaintContext.STATE_DISABLED) == 0)
    {
      super.paint(context, g, x, y, width, height);
      return;
    }
    super.paint(new PaintContextProxy()
    {
      protected PaintContext getPaintContext()
      {
        return context;
      }

      public Color getPaintForeground()
      {
        return Color.gray;
      }
    }, g, x, y, width, height);
  }
}
