/*
 * Supplies a column type that shows a ball image for each message's read state and lets the user
 * flip that state. Both images and their painters are built once in the static initializer and
 * shared by all instances. getPainter returns one static ReadBallPainter, which picks the read or
 * unread painter from the READABLE_KEY and READ_KEY paint data. Button-1 presses and typed spaces
 * toggle the state through the folder's isMarkableAsRead, isMarkedAsRead and setMarkedAsRead
 * methods.
 */
package oracle.apps.wip.messageViewer.client;

import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.net.URL;

import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.painter.AbstractWrappingPainter;
import oracle.ewt.painter.FixedImagePainter;
import oracle.ewt.painter.NullPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.painter.PainterJoiner;

/**
 * A property type to display a ball image indicating whether a message
 * has been read.
 */
public class ReadBallPropertyType extends AbstractPropertyType
{
  // This public identifier identifies the version of this file
  public final static String RCS_ID = "$Header: ReadBallPropertyType.java 120.1 2005/06/07 18:14:44 appldev  $";

  public ReadBallPropertyType()
  {
  }

  private static Image unreadImage, readImage;
  private static final String readImagePath = "oracle/apps/media/wpfbball.gif";
  private static final String unreadImagePath = "oracle/apps/media/wptbball.gif";
  public static Image getReadImage() {return readImage;}
  public static Image getUnreadImage() {return unreadImage;}
  private static int _preferredWidth;
  public int getPreferredWidth() {return _preferredWidth;}
  public String getName()
  {
    return "ReadBall";
  }
  public Painter getPainter() {return painter;}


  /**
   * Toggle read state when the first mouse button is pressed
   */
  @Override
  public void mousePressed(MouseEvent event, MessageFolderColumn column, MessageKey messageKey, MessageFolder messageFolder, Object data, Rectangle bounds)
  {
    // Only presses with button 1 down take effect. The event is consumed even when the message
    // cannot be marked, so such a press goes no further.
    if ( (event.getModifiers() & InputEvent.BUTTON1_MASK) != 0 ) {
      if (messageFolder.isMarkableAsRead(messageKey))
        messageFolder.setMarkedAsRead(messageKey, !messageFolder.isMarkedAsRead(messageKey));
      event.consume();
    }
  }
  /**
   * Toggle read state when space is typed
   */
  @Override
  public void keyTyped(KeyEvent event, MessageFolderColumn column, MessageKey messageKey, MessageFolder messageFolder, Object data, Rectangle bounds)
  {
    // The toggle reads the current state and writes its inverse. The event is consumed only when
    // the message was markable.
    if (event.getKeyChar() == ' ' && messageFolder.isMarkableAsRead(messageKey)) {
      messageFolder.setMarkedAsRead(messageKey, !messageFolder.isMarkedAsRead(messageKey));
      event.consume();
    }
  }
  /**
   * Consume pressing of space
   */
  @Override
  public void keyPressed(KeyEvent event, MessageFolderColumn column, MessageKey messageKey, MessageFolder messageFolder, Object data, Rectangle bounds)
  {
    // Space presses are consumed whether or not the message is markable, which leaves the toggling
    // to keyTyped.
    if (event.getKeyChar() == ' ') {
      event.consume();
    }
  }
  public void focusGained(FocusEvent event, MessageFolderColumn column, MessageKey messageKey, MessageFolder messageFolder, Object data, Rectangle bounds)
  {
  }
  public void focusLost(FocusEvent event, MessageFolderColumn column, MessageKey messageKey, MessageFolder messageFolder, Object data, Rectangle bounds)
  {
  }

  public static class ReadBallPainter extends AbstractWrappingPainter
  {
    protected Painter getWrappedPainter(PaintContext paintContext) {
      // Both flags are unboxed from Boolean paint data, so a viewer must supply both keys, and a
      // missing value throws. An unreadable message gets NullPainter, so its cell stays empty
      // whatever the read flag says.
      boolean isReadable = ((Boolean)paintContext.getPaintData(MessageFolderViewer.READABLE_KEY)).booleanValue();
      boolean isRead = ((Boolean)paintContext.getPaintData(MessageFolderViewer.READ_KEY)).booleanValue();
      if (isReadable)
        if (isRead)
          return readPainter;
        else
          return unreadPainter;
      else
        return NullPainter.getPainter();
    }
  }
  protected static Painter painter = new ReadBallPainter();
  protected static Painter readPainter, unreadPainter;
  static
  {
    // A null class loader means the class came from the bootstrap loader, so the image is looked
    // up with ClassLoader.getSystemResource instead.
    ClassLoader classLoader = ReadBallPropertyType.class.getClassLoader();
    try
    {
      URL url;
      if (classLoader == null)
        url = ClassLoader.getSystemResource(readImagePath);
      else
        url = classLoader.getResource(readImagePath);
      ReadBallPropertyType.readImage = Toolkit.getDefaultToolkit().getImage(url);
    }
    catch (Exception e)
    {
      // A thrown exception is printed and replaced by the not-loaded image, so the painters below
      // still receive an image object.
      e.printStackTrace();
      ReadBallPropertyType.readImage = ImageUtils.getNotLoadedImage();
    }
    try
    {
      URL url;
      if (classLoader == null)
        url = ClassLoader.getSystemResource(unreadImagePath);
      else
        url = classLoader.getResource(unreadImagePath);
      ReadBallPropertyType.unreadImage = Toolkit.getDefaultToolkit().getImage(url);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      ReadBallPropertyType.unreadImage = ImageUtils.getNotLoadedImage();
    }
    // These run after both images are assigned, because each painter captures its image when it is
    // built.
    ReadBallPropertyType.readPainter = new PainterJoiner(new FixedImagePainter(readImage, 0), null, 4);
    ReadBallPropertyType.unreadPainter = new PainterJoiner(new FixedImagePainter(unreadImage, 0), null, 4);
  }
}
