// Stand-in for oracle.ewt.painter.ImagePainter, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

/** Paints the context's IMAGE_KEY data; the alignment is LEFT, CENTER or RIGHT across the width. */
public class ImagePainter extends AbstractPainter
{
  public static final int LEFT = 0;
  public static final int CENTER = 1;
  public static final int RIGHT = 2;

  private final int _alignment;

  public ImagePainter()
  {
    this(CENTER);
  }

  public ImagePainter(int alignment)
  {
    _alignment = alignment;
  }

  protected Image getImage(PaintContext context)
  {
    return getImageData(context);
  }

  protected Image getImageData(PaintContext context)
  {
    Object o = context.getPaintData(PaintContext.IMAGE_KEY);
    return (o instanceof Image) ? (Image)o : null;
  }

  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    Image image = getImage(context);
    if (image == null)
      return;
    int w = image.getWidth(context.getImageObserver()), h = image.getHeight(context.getImageObserver());
    int ix = (_alignment == LEFT) ? x : (_alignment == RIGHT) ? x + width - w : x + (width - w) / 2;
    g.drawImage(image, ix, y + (height - h) / 2, context.getImageObserver());
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    Image image = getImage(context);
    if (image == null)
      return new Dimension(0, 0);
    return new Dimension(Math.max(0, image.getWidth(context.getImageObserver())),
                         Math.max(0, image.getHeight(context.getImageObserver())));
  }

  /** The size the image needs; the available sizes are not used. */
  public Dimension getSize(PaintContext context, int vAvailSize, int hAvailSize)
  {
    return getMinimumSize(context);
  }
}
