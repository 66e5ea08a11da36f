// Stand-in for oracle.ewt.graphics.ImageUtils, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.graphics;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.BufferedImage;

/** Image helpers. */
public class ImageUtils
{
  private static final Component _OBSERVER = new Component()
  {
  };
  private static Image _notLoaded;

  /** Waits until the image is loaded; false if it could not be. */
  public static boolean loadImage(Image image)
  {
    if (image == null)
      return false;
    MediaTracker tracker = new MediaTracker(_OBSERVER);
    tracker.addImage(image, 0);
    try
    {
      tracker.waitForID(0);
    }
    catch (InterruptedException e)
    {
      Thread.currentThread().interrupt();
      return false;
    }
    return !tracker.isErrorID(0);
  }

  /** A small picture standing for an image that is not there. */
  public static synchronized Image getNotLoadedImage()
  {
    if (_notLoaded == null)
    {
      BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
      Graphics g = image.getGraphics();
      g.setColor(Color.lightGray);
      g.fillRect(0, 0, 15, 15);
      g.setColor(Color.darkGray);
      g.drawRect(0, 0, 15, 15);
      g.drawLine(3, 3, 12, 12);
      g.drawLine(12, 3, 3, 12);
      g.dispose();
      _notLoaded = image;
    }
    return _notLoaded;
  }

  /**
   * The image stored as a resource beside a class (an absolute path is from the class path root);
   * the not-loaded picture when there is no such resource or it cannot be read.
   */
  public static Image getImageResource(Class owner, String name)
  {
    java.net.URL url = (owner == null) ? null : owner.getResource(name);
    if (url == null)
      return getNotLoadedImage();
    Image image = java.awt.Toolkit.getDefaultToolkit().getImage(url);
    return loadImage(image) ? image : getNotLoadedImage();
  }

  /** A greyed copy of an image, for a disabled control. */
  public static Image createDisabledImage(Image image)
  {
    if (image == null)
      return null;
    return java.awt.Toolkit.getDefaultToolkit().createImage(
      new java.awt.image.FilteredImageSource(image.getSource(), new javax.swing.GrayFilter(true, 50)));
  }
}
