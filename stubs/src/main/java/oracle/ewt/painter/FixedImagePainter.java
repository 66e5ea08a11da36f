// Stand-in for oracle.ewt.painter.FixedImagePainter, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.painter;

import java.awt.Image;

/** Paints one image given at construction, whatever the context holds. */
public class FixedImagePainter extends ImagePainter
{
  private final Image _image;

  /** The alignment (ImagePainter's LEFT, CENTER, RIGHT) is not used: the image is centred. */
  public FixedImagePainter(Image image, int alignment)
  {
    this(image);
  }

  public FixedImagePainter(Image image)
  {
    _image = image;
  }

  protected Image getImage(PaintContext context)
  {
    return _image;
  }
}
