// Stand-in for oracle.ewt.graphics.ImageStrip, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.graphics;

import java.awt.Image;
import java.awt.image.CropImageFilter;
import java.awt.image.FilteredImageSource;

import oracle.ewt.painter.PaintContext;

/**
 * An ImageSet cut from one horizontal strip of equal square images. The mask tells which state
 * images the strip holds, in order: bit 0 normal, bit 1 armed, bit 2 disabled.
 */
public class ImageStrip implements ImageSet
{
  private final Image _strip;
  private final int _mask;
  private Image[] _images;

  public ImageStrip(Image strip, int mask)
  {
    _strip = strip;
    _mask = mask;
  }

  public Image getImage(int paintState)
  {
    if (_strip == null)
      return null;
    if (_images == null)
    {
      int h = _strip.getHeight(null);
      int count = Integer.bitCount(_mask);
      if (h <= 0 || count == 0)
        return _strip;
      _images = new Image[count];
      for (int i = 0; i < count; i++)
        _images[i] = java.awt.Toolkit.getDefaultToolkit().createImage(
          new FilteredImageSource(_strip.getSource(), new CropImageFilter(i * h, 0, h, h)));
    }
    int want = ((paintState & PaintContext.STATE_DISABLED) != 0) ? 2
             : ((paintState & PaintContext.STATE_ARMED) != 0) ? 1 : 0;
    if ((_mask & (1 << want)) == 0)
      want = 0;
    return _images[Integer.bitCount(_mask & ((1 << want) - 1))];
  }
}
