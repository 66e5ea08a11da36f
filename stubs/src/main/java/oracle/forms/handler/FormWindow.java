// Stands in for oracle.forms.handler.FormWindow, a class of the forms client runtime (outside code: the forms server hands it
// to the client at run time; it is not rebuilt here). Only the members the project calls.
package oracle.forms.handler;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;

import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.forms.engine.Runform;

/**
 * A form window: its content canvas in the centre, tool bars at the top and left and a status bar at
 * the bottom. Property numbers are those of the project's window handlers: 129 title, 239 the
 * handler id of the window's menu (MenuInfo; its menu bar shows on the MDI frame while the window is
 * active); the others (visible, close request) are plain values of this stand-in.
 */
public class FormWindow extends UICommon implements ComponentListener, PropertyChangeListener, VetoableChangeListener
{
  public static final int VISIBLE = 2120;
  public static final int CLOSE_REQUEST = 216;
  public static final int WINDOW_MENU = 239;

  private int mMenuId;

  private LWWindow mWindow;
  private final Component[] mParts = new Component[4];

  public void onCreate(Runform runform, Message message)
  {
    super.onCreate(runform, message);
    createComponent(runform.getFrame());
    onUpdate(message);
  }

  /** Makes the window (a form window, ExtendedFrame); a subclass makes its own kind. */
  public void createComponent(LWWindow leader)
  {
    mWindow = new oracle.forms.ui.ExtendedFrame(this);
    mWindow.setLeader(leader);
    setComponent(mWindow);
    if (getDispatcher().getApplet() != null && getDispatcher().getApplet().getDesktop() != null)
      getDispatcher().getApplet().getDesktop().addWindow(mWindow, false);
  }

  public boolean onUpdate(int property, Object value)
  {
    LWWindow w = getParentWindow();
    switch (property)
    {
    case 129:
      if (w != null)
        w.setTitle((String)value);
      return true;
    case WINDOW_MENU:
      mMenuId = ((Integer)value).intValue();
      return true;
    case VISIBLE:
      doShowComponent(((Boolean)value).booleanValue());
      return true;
    case 2001: // BOUNDS
      if (w != null)
      {
        w.setBounds((java.awt.Rectangle)value);
        w.validate();
      }
      return true;
    default:
      return super.onUpdate(property, value);
    }
  }

  public void doShowComponent(boolean show)
  {
    LWWindow w = getParentWindow();
    if (show)
      createMenu();
    if (w != null)
      w.setVisible(show);
  }

  /** Makes the window's menu bar from its menu handler, once; a window without one has none. */
  public void createMenu()
  {
    MessageHandler menu = getDispatcher().getHandler(mMenuId);
    LWWindow w = getParentWindow();
    if (getMenu() != null || !(menu instanceof MenuInfo) || w == null)
      return;
    setMenu(((MenuInfo)menu).createFormMenu(this, null));
    ((oracle.ewt.lwAWT.LWComponent)w).putClientProperty("mdiMenuBar", getMenu().getTopMenu());
    if (getDispatcher().getApplet() != null && getDispatcher().getApplet().getMDIContainer() != null)
      getDispatcher().getApplet().getMDIContainer().updateWindowProperties(w);
  }

  public void doWindowPrint()
  {
    DialogThread.print(getDispatcher(), getParentWindow(), getParentWindow().getTitle());
  }

  public void setContent(UICommon canvas)
  {
    setPart(0, BorderLayout.CENTER, canvas);
  }

  public void setHorizontalToolbar(UICommon canvas)
  {
    setPart(1, BorderLayout.NORTH, canvas);
  }

  public void setVerticalToolbar(UICommon canvas)
  {
    setPart(2, BorderLayout.WEST, canvas);
  }

  public void setStatusBar(UICommon canvas)
  {
    setPart(3, BorderLayout.SOUTH, canvas);
  }

  private void setPart(int index, String where, UICommon canvas)
  {
    LWWindow w = getParentWindow();
    if (w == null)
      return;
    if (!(w.getContent() instanceof Container))
      w.setContent(new LWContainer(new BorderLayout()));
    Container content = w.getContent();
    if (mParts[index] != null)
      content.remove(mParts[index]);
    mParts[index] = (canvas == null) ? null : canvas.getComponent();
    if (mParts[index] != null)
      content.add(mParts[index], where);
    content.validate();
  }

  public void componentResized(ComponentEvent e)
  {
  }

  public void componentMoved(ComponentEvent e)
  {
  }

  public void componentShown(ComponentEvent e)
  {
  }

  public void componentHidden(ComponentEvent e)
  {
  }

  public void propertyChange(PropertyChangeEvent e)
  {
  }

  /** Closing the window is the server's decision: the request goes to it and the close is vetoed. */
  public void vetoableChange(PropertyChangeEvent e) throws PropertyVetoException
  {
    if ("closed".equals(e.getPropertyName()) && Boolean.TRUE.equals(e.getNewValue()) && getDispatcher() != null)
    {
      getDispatcher().onMessage(new Message(this, CLOSE_REQUEST, Boolean.TRUE), 0);
      throw new PropertyVetoException("the server closes form windows", e);
    }
  }
}
