/*
 * Supplies a column type that shows an envelope image for each message's read state. A third image
 * marks messages that cannot be marked as read. All three images and their painters are created
 * once in the static initializer and shared by all instances. getPainter returns a single static
 * ReadEnvelopePainter, which chooses among them from the READABLE_KEY and READ_KEY paint data.
 */
package oracle.apps.wip.messageViewer.client;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;

import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.painter.AbstractWrappingPainter;
import oracle.ewt.painter.FixedImagePainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.painter.PainterJoiner;

/**
 * A property type to display an envelope image that shows whether a message
 * has been read or not.
 */
public class ReadEnvelopePropertyType extends AbstractPropertyType
{
  // This public identifier identifies the version of this file
  public final static String RCS_ID = "$Header: ReadEnvelopePropertyType.java 120.1 2005/06/06 18:20:50 appldev  $";

  public ReadEnvelopePropertyType()
  {
  }

  private static Image unreadImage, readImage, notReadableImage;
  private static final String readImagePath = "oracle/apps/media/wpopnenv.gif";
  private static final String unreadImagePath = "oracle/apps/media/wpclsenv.gif";
  private static final String notReadableImagePath = "oracle/apps/media/wpbigenv.gif";
  public static Image getReadImage() {return readImage;}
  public static Image getUnreadImage() {return unreadImage;}
  public static Image getNotReadableImage() {return notReadableImage;}
  private static int _preferredWidth;
  public int getPreferredWidth() {return _preferredWidth;}
  public String getName()
  {
    return "ReadEnvelope";
  }
  public Painter getPainter() {return painter;}


  public static class ReadEnvelopePainter extends AbstractWrappingPainter
  {
    protected Painter getWrappedPainter(PaintContext paintContext) {
      boolean isReadable = ((Boolean)paintContext.getPaintData(MessageFolderViewer.READABLE_KEY)).booleanValue();
      // Both flags are unboxed from Boolean paint data, so each key must be present. An unreadable
      // message still shows the not-readable envelope rather than an empty cell, and its read flag
      // is ignored.
      boolean isRead = ((Boolean)paintContext.getPaintData(MessageFolderViewer.READ_KEY)).booleanValue();
      if (isReadable)
        if (isRead)
          return readPainter;
        else
          return unreadPainter;
      else
        return notReadablePainter;
    }
  }
  /**
   * Shared by every instance. It reads the three painters only at paint time, after the static
   * block below has set them.
   */
  protected static Painter painter = new ReadEnvelopePainter();
  protected static Painter readPainter, unreadPainter, notReadablePainter;
  static
  {
    // The loader is taken from ReadBallPropertyType, and a class literal does not run that class's
    // static initializer. A null loader switches the lookup to ClassLoader.getSystemResource.
    ClassLoader classLoader = ReadBallPropertyType.class.getClassLoader();
    try
    {
      URL url;
      if (classLoader == null)
        url = ClassLoader.getSystemResource(readImagePath);
      else
        url = classLoader.getResource(readImagePath);
      ReadEnvelopePropertyType.readImage = Toolkit.getDefaultToolkit().getImage(url);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      ReadEnvelopePropertyType.readImage = ImageUtils.getNotLoadedImage();
    }
    try
    {
      URL url;
      if (classLoader == null)
        url = ClassLoader.getSystemResource(unreadImagePath);
      else
        url = classLoader.getResource(unreadImagePath);
      ReadEnvelopePropertyType.unreadImage = Toolkit.getDefaultToolkit().getImage(url);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      ReadEnvelopePropertyType.unreadImage = ImageUtils.getNotLoadedImage();
    }
    // Each of the three images is loaded in its own try block, so a failure on one falls back to
    // the not-loaded image without affecting the others.
    try
    {
      URL url;
      if (classLoader == null)
        url = ClassLoader.getSystemResource(notReadableImagePath);
      else
        url = classLoader.getResource(notReadableImagePath);
      ReadEnvelopePropertyType.notReadableImage = Toolkit.getDefaultToolkit().getImage(url);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      ReadEnvelopePropertyType.notReadableImage = ImageUtils.getNotLoadedImage();
    }
    // Built only after all three images are set, because each painter holds the image it was
    // given.
    ReadEnvelopePropertyType.readPainter = new PainterJoiner(new FixedImagePainter(readImage, 0), null, 4);
    ReadEnvelopePropertyType.unreadPainter = new PainterJoiner(new FixedImagePainter(unreadImage, 0), null, 4);
    ReadEnvelopePropertyType.notReadablePainter = new PainterJoiner(new FixedImagePainter(notReadableImage, 0), null, 4);
  }
}
