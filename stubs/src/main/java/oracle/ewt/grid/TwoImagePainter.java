// Stand-in for oracle.ewt.grid.TwoImagePainter, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.grid;

import java.awt.Image;

import oracle.ewt.painter.ImagePainter;
import oracle.ewt.painter.PaintContext;

/** Paints one image for a true value and another for anything else (Boolean.TRUE or "true"). */
public class TwoImagePainter extends ImagePainter
{
  private Image _trueImage;
  private Image _falseImage;

  public TwoImagePainter(Image trueImage, Image falseImage)
  {
    _trueImage = trueImage;
    _falseImage = falseImage;
  }

  public void setTrueImage(Image image)
  {
    _trueImage = image;
  }

  public void setFalseImage(Image image)
  {
    _falseImage = image;
  }

  public Image getTrueImage()
  {
    return _trueImage;
  }

  public Image getFalseImage()
  {
    return _falseImage;
  }

  protected Image getImageData(PaintContext context)
  {
    Object o = context.getPaintData(null);
    boolean value = Boolean.TRUE.equals(o) || "true".equals(o);
    return value ? _trueImage : _falseImage;
  }
}
