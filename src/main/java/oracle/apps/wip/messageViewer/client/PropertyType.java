package oracle.apps.wip.messageViewer.client;

import java.awt.AWTEvent;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import oracle.ewt.painter.Painter;

/**
 * Describes the type of the data in a column: a name, a Painter,
 * and handlers for mouse, key and focus events on a cell.
 */
public interface PropertyType
{
  // This public identifier identifies the version of this file
  public final static String RCS_ID
    = "$Header: PropertyType.java 120.0 2005/05/25 08:12:25 appldev noship $";

  /**
   * Gets the name of the PropertyType.
   */
  public String getName();
  /**
   * Gets the Painter for the property.
   */
  public Painter getPainter();

  /**
   * Event handlers for a cell of this property type.
   */
  public void mouseClicked(MouseEvent event, MessageFolderColumn column, MessageKey messageKey, MessageFolder messageFolder, Object data, Rectangle bounds);
  /**
   * Every handler gets the cell's column, message key, folder, current data and bounds, so a
   * property type can change the folder state itself, as ReadBallPropertyType does for the read
   * flag.
   */
  public void mousePressed(MouseEvent event, MessageFolderColumn column, MessageKey messageKey, MessageFolder messageFolder, Object data, Rectangle bounds);
  public void mouseReleased(MouseEvent event, MessageFolderColumn column, MessageKey messageKey, MessageFolder messageFolder, Object data, Rectangle bounds);
  public void mouseEntered(MouseEvent event, MessageFolderColumn column, MessageKey messageKey, MessageFolder messageFolder, Object data, Rectangle bounds);
  public void mouseExited(MouseEvent event, MessageFolderColumn column, MessageKey messageKey, MessageFolder messageFolder, Object data, Rectangle bounds);
  public void mouseDragged(MouseEvent event, MessageFolderColumn column, MessageKey messageKey, MessageFolder messageFolder, Object data, Rectangle bounds);
  public void mouseMoved(MouseEvent event, MessageFolderColumn column, MessageKey messageKey, MessageFolder messageFolder, Object data, Rectangle bounds);
  public void keyPressed(KeyEvent event, MessageFolderColumn column, MessageKey messageKey, MessageFolder messageFolder, Object data, Rectangle bounds);
  public void keyReleased(KeyEvent event, MessageFolderColumn column, MessageKey messageKey, MessageFolder messageFolder, Object data, Rectangle bounds);
  public void keyTyped(KeyEvent event, MessageFolderColumn column, MessageKey messageKey, MessageFolder messageFolder, Object data, Rectangle bounds);
  /**
   * The focus handlers take an AWTEvent; a method with a FocusEvent parameter is an overload and
   * is not called through this interface.
   */
  public void focusGained(AWTEvent event, MessageFolderColumn column, MessageKey messageKey, MessageFolder messageFolder, Object data, Rectangle bounds);
  public void focusLost(AWTEvent event, MessageFolderColumn column, MessageKey messageKey, MessageFolder messageFolder, Object data, Rectangle bounds);
}
