// Stand-in for oracle.ewt.painter.ImageSetPainter, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import oracle.ewt.graphics.ImageSet;

/** Paints, centred, the image of an ImageSet for the context's state. */
public class ImageSetPainter extends AbstractPainter
{
  private final ImageSet _set;

  public ImageSetPainter(ImageSet set)
  {
    _set = set;
  }

  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    Image image = (_set == null) ? null : _set.getImage(context.getPaintState());
    if (image == null)
      return;
    int w = image.getWidth(context.getImageObserver()), h = image.getHeight(context.getImageObserver());
    g.drawImage(image, x + (width - w) / 2, y + (height - h) / 2, context.getImageObserver());
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    Image image = (_set == null) ? null : _set.getImage(context.getPaintState());
    if (image == null)
      return new Dimension(0, 0);
    return new Dimension(Math.max(0, image.getWidth(null)), Math.max(0, image.getHeight(null)));
  }
}
