/*
 * Gives empty bodies to twelve PropertyType callbacks (seven mouse, three key and two focus), so a
 * subclass overrides only the events it handles and ignores the rest. Every callback gets the
 * event along with the column, message key, folder, property value and rectangle it concerns, so
 * one property type can serve many cells.
 */
package oracle.apps.wip.messageViewer.client;

import java.awt.AWTEvent;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
 * Declared abstract although every method shown has a body, so it is only used through a subclass.
 */
public abstract class AbstractPropertyType
    implements PropertyType
{
  public final static String RCS_ID = "$Header: AbstractPropertyType.java 120.0 2005/05/25 08:12:21 appldev noship $";

  /**
   * An override gets the message's key and folder, so it can read or change that message through
   * the folder.
   */
  public void mouseClicked(MouseEvent e, MessageFolderColumn column, MessageKey key, MessageFolder folder, Object property, Rectangle bounds) { }
  public void mousePressed(MouseEvent e, MessageFolderColumn column, MessageKey key, MessageFolder folder, Object property, Rectangle bounds) { }
  public void mouseReleased(MouseEvent e, MessageFolderColumn column, MessageKey key, MessageFolder folder, Object property, Rectangle bounds) { }
  public void mouseEntered(MouseEvent e, MessageFolderColumn column, MessageKey key, MessageFolder folder, Object property, Rectangle bounds) { }
  public void mouseExited(MouseEvent e, MessageFolderColumn column, MessageKey key, MessageFolder folder, Object property, Rectangle bounds) { }
  public void mouseDragged(MouseEvent e, MessageFolderColumn column, MessageKey key, MessageFolder folder, Object property, Rectangle bounds) { }
  public void mouseMoved(MouseEvent e, MessageFolderColumn column, MessageKey key, MessageFolder folder, Object property, Rectangle bounds) { }

  public void keyPressed(KeyEvent e, MessageFolderColumn column, MessageKey key, MessageFolder folder, Object property, Rectangle bounds) { }
  public void keyReleased(KeyEvent e, MessageFolderColumn column, MessageKey key, MessageFolder folder, Object property, Rectangle bounds) { }
  public void keyTyped(KeyEvent e, MessageFolderColumn column, MessageKey key, MessageFolder folder, Object property, Rectangle bounds) { }

  /**
   * Focus callbacks take a plain AWTEvent rather than a FocusEvent, so an override needing focus
   * details must cast.
   */
  public void focusGained(AWTEvent e, MessageFolderColumn column, MessageKey key, MessageFolder folder, Object property, Rectangle bounds) { }
  public void focusLost(AWTEvent e, MessageFolderColumn column, MessageKey key, MessageFolder folder, Object property, Rectangle bounds) { }
}
