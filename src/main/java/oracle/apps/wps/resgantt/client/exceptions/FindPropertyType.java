/*
 * Supplies the message viewer's "flashlight" column, which shows a find image in rows that have
 * paint data and makes the viewer jump to a row when it is left-clicked. A static initializer
 * loads the image once from the class path and builds the painters that all instances share. The
 * painter that getPainter returns decides at paint time whether to draw nothing or the image.
 * mousePressed passes the clicked key to the viewer given at construction.
 */
package oracle.apps.wps.resgantt.client.exceptions;

import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.net.URL;

import oracle.apps.wip.messageViewer.client.AbstractPropertyType;
import oracle.apps.wip.messageViewer.client.IntegerMessageKey;
import oracle.apps.wip.messageViewer.client.MessageFolder;
import oracle.apps.wip.messageViewer.client.MessageFolderColumn;
import oracle.apps.wip.messageViewer.client.MessageKey;
import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.painter.AbstractWrappingPainter;
import oracle.ewt.painter.FixedImagePainter;
import oracle.ewt.painter.NullPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.painter.PainterJoiner;

public class FindPropertyType extends AbstractPropertyType
{
	public static final String RCS_ID = "$Header: FindPropertyType.java 120.0 2005/05/24 17:53:42 builduser noship $";

  /**
   * The viewer receives the setCurrentKey and jumpTo calls from left clicks; it is held per
   * instance, while the painters are static and shared by all instances.
   */
  public FindPropertyType(ExceptionViewerInterface aViewer)
  {
    viewer = aViewer;
  }

  public static Image getFindImage()
  {
    return findImage;
  }

   public int getPreferredWidth()
  {
    return _preferredWidth;
  }

  public String getName()
  {
    return "flashlight";
  }

  public Painter getPainter()
  {
    return FindPropertyType.painter;
  }

   public void mousePressed(MouseEvent       mouseEvent,
                            MessageFolderColumn column,
                            MessageKey       key,
                            MessageFolder    messageFolder,
                            Object           paintData,
                            Rectangle        bounds)
  {
    super.mousePressed(mouseEvent,column,key,messageFolder,paintData,bounds);
    // Jump only on a left-button press.
    if ((mouseEvent.getModifiers() & mouseEvent.BUTTON1_MASK) != 0)
    {
      // The key must be an IntegerMessageKey or the cast throws ClassCastException; the current
      // key is set before jumpTo so that the jump targets the clicked row.
      viewer.setCurrentKey(((IntegerMessageKey)key).getInteger());
      viewer.jumpTo();
    }
  }   


  protected static Painter painter;
  private static Image findImage;
  private static final String findImagePath = "oracle/apps/media/affind.gif";

  static
  {
    ClassLoader classloader = FindPropertyType.class.getClassLoader();

    try
    {
      URL url;

      // A null class loader means the bootstrap loader, so the lookup falls back to the system
      // class path.
      if (classloader == null)
        url = ClassLoader.getSystemResource(findImagePath);
      else
        url = classloader.getResource(findImagePath);

      findImage = Toolkit.getDefaultToolkit().getImage(url);
    }
    catch (Exception e)
    {
      // Any exception while finding or loading the image leaves the not-loaded placeholder in its
      // place, so the painters below are still built.
      e.printStackTrace();
      findImage = ImageUtils.getNotLoadedImage();
    }

    // The wrapping painter reads flashlightPainter only when painting, so assigning that field on
    // the next line is early enough.
    painter = new flashlightPainter();
    flashlightPainter = new PainterJoiner(new FixedImagePainter(findImage, 0),null,4);
  }

  public static class flashlightPainter extends AbstractWrappingPainter
  {
    protected Painter getWrappedPainter(PaintContext paintContext)
    {
      Object paintData = paintContext.getPaintData (null);

      // Rows without paint data draw nothing; any non-null value draws the image.
      if (paintData == null)
        return NullPainter.getPainter();

      return FindPropertyType.flashlightPainter;
    }
   }

  protected static Painter flashlightPainter;

  private static int _preferredWidth;
  private ExceptionViewerInterface viewer;
}
