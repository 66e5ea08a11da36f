// Stand-in for oracle.ewt.painter.Painter, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.util.ImmInsets;

/** Draws something into a rectangle, reading colours, font, state and data from a PaintContext. */
public interface Painter
{
  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height);

  public Dimension getMinimumSize(PaintContext context);

  public Dimension getPreferredSize(PaintContext context);

  public Dimension getMaximumSize(PaintContext context);

  public ImmInsets getInsets(PaintContext context);

  public boolean isTransparent(PaintContext context);
}
