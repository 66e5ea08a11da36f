// Stand-in for oracle.ewt.painter.Painter, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.util.ImmInsets;

/** Draws something into a rectangle, reading colours, font, state and data from a PaintContext. */
public interface Painter
{
  public static final int REPAINT_NONE = 0;
  public static final int REPAINT_STATE = 1;
  public static final int REPAINT_DATA = 2;
  public static final int REPAINT_COLORS = 4;
  public static final int REPAINT_FONT = 8;

  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height);

  public Dimension getMinimumSize(PaintContext context);

  public Dimension getPreferredSize(PaintContext context);

  public Dimension getMaximumSize(PaintContext context);

  public ImmInsets getInsets(PaintContext context);

  public boolean isTransparent(PaintContext context);

  /** Which changes of the context (REPAINT_ flags) make this painter paint differently. */
  public int getRepaintFlags(PaintContext context);
}
