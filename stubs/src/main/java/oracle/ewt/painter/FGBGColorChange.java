// Stand-in for oracle.ewt.painter.FGBGColorChange, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.painter;

import java.awt.Color;
import java.awt.Graphics;

/** Paints the wrapped painter, with foreground and background exchanged when asked to. */
public class FGBGColorChange extends AbstractWrappingPainter
{
  private final boolean _swap;

  public FGBGColorChange(Painter wrapped, boolean swap)
  {
    super(wrapped);
    _swap = swap;
  }

  public void paint(final PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    if (!_swap)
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
        return context.getPaintBackground();
      }

      public Color getPaintBackground()
      {
        return context.getPaintForeground();
      }
    }, g, x, y, width, height);
  }
}
