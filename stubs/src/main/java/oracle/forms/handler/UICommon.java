// Stands in for oracle.forms.handler.UICommon, a class of the forms client runtime (outside code: the forms server hands it
// to the client at run time; it is not rebuilt here). Only the members the project calls.
package oracle.forms.handler;

import java.applet.Applet;
import java.applet.AppletContext;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.net.URL;

import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.forms.engine.Runform;
import oracle.forms.properties.ID;
import oracle.forms.ui.IView;
import oracle.forms.engine.Main;
import java.awt.Point;

public class UICommon implements MessageHandler, IHandler
{
  /** Message property that names the view class of a new handler (a plain value of this stand-in). */
  public static final int IMPLEMENTATION_CLASS = 2100;

  private static boolean sFocusHidden;
  private static MouseEvent sNeedScrollbarMouseReleasedEvent;

  protected Component mComponent;
  private IView mView;
  private Runform mDispatcher;
  private int mHandlerId;
  private int mHandlerClassId;
  private UICommon mHandler = this;

  public void onRegister(int handlerClassId)
  {
  }

  /** Keeps the engine and ids, and creates the view: the class the message names, else the handler's default. */
  public void onCreate(Runform runform, Message message)
  {
    mDispatcher = runform;
    mHandlerId = message.getHandlerId();
    mHandlerClassId = message.getHandlerClassId();
    Class viewClass = null;
    for (int i = 0; i < message.size(); i++)
      if (message.getPropertyAt(i) == IMPLEMENTATION_CLASS)
        viewClass = classNamed((String)message.getValueAt(i));
    if (viewClass == null)
      viewClass = getDefaultClass();
    if (viewClass != null)
    {
      try
      {
        mView = (IView)viewClass.newInstance();
      }
      catch (Exception e)
      {
        throw new IllegalArgumentException("view class " + viewClass.getName() + ": " + e);
      }
      mView.init(this);
    }
  }

  private static Class classNamed(String name)
  {
    try
    {
      return Class.forName(name);
    }
    catch (ClassNotFoundException e)
    {
      throw new IllegalArgumentException("view class " + name);
    }
  }

  /** The view class of the handler when the create message names none; none by default. */
  protected Class getDefaultClass()
  {
    return null;
  }

  /** Applies each property of the message through onUpdate(int, Object). */
  public void onUpdate(Message message)
  {
    for (int i = 0; i < message.size(); i++)
      if (message.getPropertyAt(i) != IMPLEMENTATION_CLASS)
        onUpdate(message.getPropertyAt(i), message.getValueAt(i));
  }

  /** Message property that places the handler's component in another handler's (a plain value of this stand-in). */
  public static final int PARENT = 2101;

  /** The names the server gives items (NAME) and windows (WINDOW_NAME) when the session records names. */
  public static final int NAME = 103, WINDOW_NAME = 533;

  /** A property the handler does not know goes to the view under the id of that number. */
  public boolean onUpdate(int property, Object value)
  {
    if (property == PARENT)
    {
      doAddParent(((Integer)value).intValue());
      return true;
    }
    if ((property == NAME || property == WINDOW_NAME) && mComponent != null)
    {
      mComponent.setName((String)value);
      return true;
    }
    ID id = ID.findIDByNumber(property);
    return id != null && mView != null && mView.setProperty(id, value);
  }

  /** Answers each asked property in place, through onGet(int); the engine sends the message back. */
  public void onGet(Message message)
  {
    for (int i = 0; i < message.size(); i++)
      message.setValueAt(i, onGet(message.getPropertyAt(i)));
  }

  public Object onGet(int property)
  {
    ID id = ID.findIDByNumber(property);
    return (id == null || mView == null) ? null : mView.getProperty(id);
  }

  public void onClientGetReturn(Message message)
  {
  }

  /** Takes the component off its parent and lets the view go. */
  public void onDestroy()
  {
    if (mComponent != null && mComponent.getParent() != null)
      mComponent.getParent().remove(mComponent);
    if (mView != null)
      mView.destroy();
  }

  public Message getFinalMessage()
  {
    return null;
  }

  public int getHandlerId()
  {
    return mHandlerId;
  }

  public int getHandlerClassId()
  {
    return mHandlerClassId;
  }

  public Runform getDispatcher()
  {
    return mDispatcher;
  }

  public IView getView()
  {
    return mView;
  }

  public Component getComponent()
  {
    return mComponent;
  }

  public void setComponent(Component component)
  {
    mComponent = component;
  }

  public UICommon getHandler()
  {
    return mHandler;
  }

  public void setHandler(UICommon handler)
  {
    mHandler = handler;
  }

  /** The window that holds the component, or null. */
  public LWWindow getParentWindow()
  {
    for (Component c = mComponent; c != null; c = c.getParent())
      if (c instanceof LWWindow)
        return (LWWindow)c;
    return null;
  }

  private byte mDirection;

  /** The handler's reading direction as the server sends it: 0 default, 1 left to right, 2 right to left. */
  public byte getDirection()
  {
    return mDirection;
  }

  protected void setDirection(byte direction)
  {
    mDirection = direction;
  }

  /** The lightweight components' reading direction for a server direction (the same numbers). */
  public int getLWDirection(byte direction)
  {
    return direction;
  }

  public static boolean isFocusHidden()
  {
    return sFocusHidden;
  }

  public static void setFocusHidden(boolean hidden)
  {
    sFocusHidden = hidden;
  }

  public static MouseEvent getNeedScrollbarMouseReleasedEvent()
  {
    return sNeedScrollbarMouseReleasedEvent;
  }

  public static void setNeedScrollbarMouseReleasedEvent(MouseEvent e)
  {
    sNeedScrollbarMouseReleasedEvent = e;
  }

  // IHandler: a property set from the client side goes to the server as an update of this handler.
  public boolean setProperty(ID id, Object value)
  {
    if (mDispatcher == null)
      return false;
    mDispatcher.onMessage(new Message(this, id.toID(), value), 0);
    return true;
  }

  public Object getProperty(ID id)
  {
    return (mView == null) ? null : mView.getProperty(id);
  }

  // AppletStub: the engine's applet.
  private Applet applet()
  {
    return (mDispatcher == null) ? null : mDispatcher.getApplet();
  }

  public boolean isActive()
  {
    return applet() != null && applet().isActive();
  }

  public URL getDocumentBase()
  {
    return applet().getDocumentBase();
  }

  public URL getCodeBase()
  {
    return applet().getCodeBase();
  }

  public String getParameter(String name)
  {
    return (applet() == null) ? null : applet().getParameter(name);
  }

  public AppletContext getAppletContext()
  {
    return applet().getAppletContext();
  }

  public void appletResize(int width, int height)
  {
    if (mComponent != null)
      mComponent.setSize(width, height);
  }

  private FormMenu mMenu;

  public Main getApplet()
  {
    return (mDispatcher == null) ? null : mDispatcher.getApplet();
  }

  /** The component that gets the handler's events. */
  public Component getEventComponent()
  {
    return mComponent;
  }

  /** The menu of a window handler, or null. */
  public FormMenu getMenu()
  {
    return mMenu;
  }

  public void setMenu(FormMenu menu)
  {
    mMenu = menu;
  }

  /** Moves the keyboard focus to the target handler's component. */
  public void retargetKeyEvent(UICommon target)
  {
    if (target != null && target.getEventComponent() != null)
      target.getEventComponent().requestFocus();
  }

  /** The size of the handler's component, as a point (width, height). */
  public Point getSize()
  {
    return (mComponent == null) ? new Point(0, 0) : new Point(mComponent.getWidth(), mComponent.getHeight());
  }

  /** Puts the component on the parent handler's canvas, or makes it the content of the parent window. */
  public void doAddParent(int parentId)
  {
    MessageHandler parent = (mDispatcher == null) ? null : mDispatcher.getHandler(parentId);
    if (parent instanceof FormCanvas && mComponent != null)
      ((FormCanvas)parent).getPanel().add(mComponent, 0);
    else if (parent instanceof FormWindow)
      ((FormWindow)parent).setContent(this);
  }
}
