// Stands in for oracle.forms.handler.ComponentItem, a class of the forms client runtime (outside code: the forms server hands it
// to the client at run time; it is not rebuilt here). Only the members the project calls.
package oracle.forms.handler;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;

import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.forms.ui.DrawnPanel;

public class ComponentItem extends UICommon implements FocusListener, KeyListener, MouseListener, MouseMotionListener
{
  /** Bits of the event mask the server sets: which mouse events it wants to hear of. */
  public static final int MOUSE_CLICK = 1;
  public static final int MOUSE_MOVE = 2;
  public static final int MOUSE_CROSS = 4;
  public static final int POPUP_MENU = 8;

  /** Message properties this stand-in sends for focus (the number the project's recorder reads), keys and mouse (plain values of this stand-in). */
  public static final int FOCUS_GAINED = 174;
  public static final int KEY_PRESSED = 2111;
  public static final int MOUSE_PRESSED = 2112;
  public static final int MOUSE_RELEASED = 2113;

  private int mEventMask;
  private boolean mPatternPending;
  private final MessageHandler mParentHandler;

  public ComponentItem()
  {
    this(null);
  }

  public ComponentItem(MessageHandler parent)
  {
    mParentHandler = parent;
  }

  /** The mask is an Integer of the bits above; anything else clears it. */
  public void setEventMask(Object mask)
  {
    mEventMask = (mask instanceof Number) ? ((Number)mask).intValue() : 0;
  }

  public boolean isMouseClickEnabled()
  {
    return (mEventMask & MOUSE_CLICK) != 0;
  }

  public boolean isMouseMoveEnabled()
  {
    return (mEventMask & MOUSE_MOVE) != 0;
  }

  public boolean isMouseCrossEnabled()
  {
    return (mEventMask & MOUSE_CROSS) != 0;
  }

  public boolean isPopupMenuEnabled()
  {
    return (mEventMask & POPUP_MENU) != 0;
  }

  /** The drawn panel (canvas) that holds the item, or null. */
  public DrawnPanel getContentView()
  {
    for (Component c = getComponent(); c != null; c = c.getParent())
      if (c instanceof DrawnPanel)
        return (DrawnPanel)c;
    return null;
  }

  public Component getAccessibleComponent()
  {
    return getComponent();
  }

  /** Tells assistive listeners, after the current event, that the item's value changed. */
  public static void scheduleAccessibilityTask(final ComponentItem item)
  {
    EventQueue.invokeLater(new Runnable()
    {
      public void run()
      {
        Object c = item.getAccessibleComponent();
        if (c instanceof Accessible)
        {
          AccessibleContext ac = ((Accessible)c).getAccessibleContext();
          if (ac != null)
            ac.firePropertyChange(AccessibleContext.ACCESSIBLE_VALUE_PROPERTY, null, ac.getAccessibleName());
        }
      }
    });
  }

  /** A background pattern waits to be painted once the component is shown. */
  public boolean isPatternPending()
  {
    return mPatternPending;
  }

  public void updatePattern(Component component, boolean pending)
  {
    mPatternPending = pending;
    if (!pending && component != null)
      component.repaint();
  }

  /** Sends the handler's final message, now or queued. */
  public void sendFinalMessage(boolean now)
  {
    Message m = getFinalMessage();
    if (m != null && getDispatcher() != null)
      getDispatcher().onMessage(m, now ? 2 : 0);
  }

  private void send(int property, Object value)
  {
    if (getDispatcher() != null)
      getDispatcher().onMessage(new Message(this, property, value), 0);
  }

  /** The focus message goes first, after the pending change of the item that had the focus. */
  public void focusGained(FocusEvent e)
  {
    send(FOCUS_GAINED, Boolean.TRUE);
    if (getDispatcher() != null)
      getDispatcher().setFocusOwner(this);
  }

  public void focusLost(FocusEvent e)
  {
  }

  public void keyPressed(KeyEvent e)
  {
    keyPressedImpl(e);
  }

  public void keyReleased(KeyEvent e)
  {
    keyReleasedImpl(e);
  }

  public void keyTyped(KeyEvent e)
  {
    keyTypedImpl(e);
  }

  /** A function key goes to the server as its key code and modifiers. */
  public void keyPressedImpl(KeyEvent e)
  {
    if (e.isActionKey())
      send(KEY_PRESSED, new Point(e.getKeyCode(), e.getModifiers()));
  }

  public void keyReleasedImpl(KeyEvent e)
  {
  }

  public void keyTypedImpl(KeyEvent e)
  {
  }

  public void mousePressed(MouseEvent e)
  {
    if (isMouseClickEnabled() || isPopupMenuEnabled())
      send(MOUSE_PRESSED, e.getPoint());
  }

  public void mouseReleased(MouseEvent e)
  {
    if (isMouseClickEnabled() || isPopupMenuEnabled())
      send(MOUSE_RELEASED, e.getPoint());
  }

  public void mouseClicked(MouseEvent e)
  {
  }

  public void mouseEntered(MouseEvent e)
  {
  }

  public void mouseExited(MouseEvent e)
  {
  }

  public void mouseMoved(MouseEvent e)
  {
  }

  public void mouseDragged(MouseEvent e)
  {
  }
}
