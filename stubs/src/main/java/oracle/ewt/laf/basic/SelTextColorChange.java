// Stand-in for oracle.ewt.laf.basic.SelTextColorChange, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.laf.basic;

import java.awt.Color;
import java.awt.Graphics;

import oracle.ewt.LookAndFeel;
import oracle.ewt.painter.AbstractWrappingPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.PaintContextProxy;
import oracle.ewt.painter.Painter;

/** Paints the wrapped painter with the selection text colour as the foreground when selected. */
public class SelTextColorChange extends AbstractWrappingPainter
{
  public SelTextColorChange(Painter wrapped)
  {
    super(wrapped);
  }

  public void paint(final PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    if ((context.getPaintState() & PaintContext.STATE_SELECTED) == 0)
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
        return context.getPaintUIDefaults().getColor(LookAndFeel.TEXT_HIGHLIGHT_TEXT);
      }
    }, g, x, y, width, height);
  }
}
