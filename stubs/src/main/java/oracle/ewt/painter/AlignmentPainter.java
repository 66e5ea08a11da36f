// Stand-in for oracle.ewt.painter.AlignmentPainter, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;

/** Paints the wrapped painter at its preferred size, placed in the space by the context's interior alignment. */
public class AlignmentPainter extends AbstractWrappingPainter
{
  public AlignmentPainter(Painter wrapped)
  {
    super(wrapped);
  }

  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    Dimension d = getWrappedPainter().getPreferredSize(context);
    int w = Math.min(width, d.width), h = Math.min(height, d.height);
    int px = x + (int)((width - w) * context.getInteriorAlignmentX());
    getWrappedPainter().paint(context, g, px, y + (height - h) / 2, w, h);
  }
}
