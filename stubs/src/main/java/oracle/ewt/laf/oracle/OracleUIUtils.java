// Stand-in for oracle.ewt.laf.oracle.OracleUIUtils, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.laf.oracle;

import java.awt.Graphics;

import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/** Shared painters of the default look. */
public class OracleUIUtils
{
  private static final Painter _FILLED_RECTANGLE = new AbstractPainter()
  {
    public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
    {
      g.setColor(context.getPaintBackground());
      g.fillRect(x, y, width, height);
    }

    public boolean isTransparent(PaintContext context)
    {
      return false;
    }
  };

  private static final Painter _IMAGE = new oracle.ewt.painter.ImagePainter(oracle.ewt.painter.ImagePainter.CENTER);

  /** Paints the context's IMAGE_KEY image, centred. */
  public static Painter getImagePainter()
  {
    return _IMAGE;
  }

  /** Fills its rectangle with the context's background colour. */
  public static Painter getFilledRectanglePainter()
  {
    return _FILLED_RECTANGLE;
  }
}
