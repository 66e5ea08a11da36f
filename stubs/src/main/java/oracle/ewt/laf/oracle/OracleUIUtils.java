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

  /** A look-and-feel image by file name (the not-loaded picture when the toolkit has none). */
  public static java.awt.Image getImage(String name)
  {
    return oracle.ewt.graphics.ImageUtils.getImageResource(OracleUIUtils.class, name);
  }

  /** A one-pixel sunken border. */
  public static oracle.ewt.painter.BorderPainter getNarrowInsetBorderPainter()
  {
    return new oracle.ewt.painter.AbstractBorderPainter()
    {
      protected oracle.ewt.util.ImmInsets getOwnInsets(PaintContext context)
      {
        return new oracle.ewt.util.ImmInsets(1, 1, 1, 1);
      }

      protected void paintBorder(PaintContext context, Graphics g, int x, int y, int width, int height)
      {
        g.setColor(java.awt.Color.gray);
        g.drawLine(x, y, x + width - 1, y);
        g.drawLine(x, y, x, y + height - 1);
        g.setColor(java.awt.Color.white);
        g.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
        g.drawLine(x + width - 1, y, x + width - 1, y + height - 1);
      }
    };
  }
}
