// Stand-in for oracle.ewt.painter.NullPainter, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.painter;

import java.awt.Graphics;

/** Paints nothing. */
public class NullPainter extends AbstractPainter implements BorderPainter
{
  private static final NullPainter _INSTANCE = new NullPainter();

  public static NullPainter getPainter()
  {
    return _INSTANCE;
  }

  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
  }
}
