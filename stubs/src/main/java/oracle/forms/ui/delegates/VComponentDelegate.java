// Stands in for oracle.forms.ui.delegates.VComponentDelegate, a class of the forms client runtime (outside code: the forms server hands it
// to the client at run time; it is not rebuilt here). Only the members the project calls.
package oracle.forms.ui.delegates;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.EventListener;

import oracle.ewt.lwAWT.LWComponent;
import oracle.forms.handler.IHandler;
import oracle.forms.properties.ID;
import oracle.forms.properties.PropertyInfo;
import oracle.forms.properties.PropertyMask;
import oracle.forms.ui.IView;

/**
 * Does the IView work of a view component: the properties every view has (bounds, location, size,
 * visible, enabled, colours, font, value) and its AWT listeners. Subclasses add their own ids.
 */
public class VComponentDelegate implements IView
{
  private static final PropertyInfo[] sProperties =
  {
    new PropertyInfo("BOUNDS", Rectangle.class, PropertyMask.addMasks(PropertyMask.GETTABLE, PropertyMask.SETTABLE)),
    new PropertyInfo("LOCATION", Point.class, PropertyMask.addMasks(PropertyMask.GETTABLE, PropertyMask.SETTABLE)),
    new PropertyInfo("SIZE", Dimension.class, PropertyMask.addMasks(PropertyMask.GETTABLE, PropertyMask.SETTABLE)),
    new PropertyInfo("VISIBLE", Boolean.class, PropertyMask.addMasks(PropertyMask.GETTABLE, PropertyMask.SETTABLE)),
    new PropertyInfo("ENABLED", Boolean.class, PropertyMask.addMasks(PropertyMask.GETTABLE, PropertyMask.SETTABLE)),
    new PropertyInfo("FOREGROUND", Color.class, PropertyMask.addMasks(PropertyMask.GETTABLE, PropertyMask.SETTABLE)),
    new PropertyInfo("BACKGROUND", Color.class, PropertyMask.addMasks(PropertyMask.GETTABLE, PropertyMask.SETTABLE)),
    new PropertyInfo("FONT", Font.class, PropertyMask.addMasks(PropertyMask.GETTABLE, PropertyMask.SETTABLE)),
    new PropertyInfo("UI_PARENT", Container.class, PropertyMask.GETTABLE)
  };
  private static final String[] sListeners =
  {
    "java.awt.event.FocusListener", "java.awt.event.KeyListener",
    "java.awt.event.MouseListener", "java.awt.event.MouseMotionListener"
  };

  private final Component mComponent;
  private IHandler mHandler;
  private Object mValue;

  public VComponentDelegate(Component component)
  {
    mComponent = component;
  }

  public Component getComponent()
  {
    return mComponent;
  }

  public IHandler getHandler()
  {
    return mHandler;
  }

  public void init(IHandler handler)
  {
    mHandler = handler;
  }

  public void destroy()
  {
    mHandler = null;
  }

  public Object getProperty(ID id)
  {
    switch (id.toID())
    {
    case 511:
      return sProperties.clone();
    case 512:
      return sListeners.clone();
    }
    if (id == ID.BOUNDS)
      return mComponent.getBounds();
    if (id == ID.LOCATION)
      return mComponent.getLocation();
    if (id == ID.SIZE)
      return mComponent.getSize();
    if (id == ID.VISIBLE)
      return toBoolean(mComponent.isVisible());
    if (id == ID.ENABLED)
      return toBoolean(mComponent.isEnabled());
    if (id == ID.FOREGROUND)
      return mComponent.getForeground();
    if (id == ID.BACKGROUND)
      return mComponent.getBackground();
    if (id == ID.FONT)
      return mComponent.getFont();
    if (id == ID.UI_PARENT)
      return mComponent.getParent();
    if (id == ID.LANGUAGE_DIRECTION && mComponent instanceof LWComponent)
      return new Integer(((LWComponent)mComponent).getReadingDirection());
    if (id == ID.VALUE)
      return mValue;
    return null;
  }

  /** Sets one of the common properties; false for an id this view does not know. */
  public boolean setProperty(ID id, Object value)
  {
    if (id == ID.BOUNDS)
      mComponent.setBounds((Rectangle)value);
    else if (id == ID.LOCATION)
      mComponent.setLocation((Point)value);
    else if (id == ID.SIZE)
      mComponent.setSize((value instanceof Point) ? new Dimension(((Point)value).x, ((Point)value).y) : (Dimension)value);
    else if (id == ID.VISIBLE)
      mComponent.setVisible(((Boolean)value).booleanValue());
    else if (id == ID.ENABLED)
      mComponent.setEnabled(((Boolean)value).booleanValue());
    else if (id == ID.FOREGROUND)
      mComponent.setForeground(value == IView.DEFAULT_COLOR ? null : (Color)value);
    else if (id == ID.BACKGROUND)
      mComponent.setBackground(value == IView.DEFAULT_COLOR ? null : (Color)value);
    else if (id == ID.FONT)
      mComponent.setFont((Font)value);
    else if (id == ID.LANGUAGE_DIRECTION && mComponent instanceof LWComponent)
      ((LWComponent)mComponent).setReadingDirection(((Number)value).intValue());
    else if (id == ID.VALUE)
      mValue = value;
    else
      return false;
    mComponent.repaint();
    return true;
  }

  public void addListener(Class type, EventListener listener)
  {
    if (type == FocusListener.class)
      mComponent.addFocusListener((FocusListener)listener);
    else if (type == KeyListener.class)
      mComponent.addKeyListener((KeyListener)listener);
    else if (type == MouseListener.class)
      mComponent.addMouseListener((MouseListener)listener);
    else if (type == MouseMotionListener.class)
      mComponent.addMouseMotionListener((MouseMotionListener)listener);
  }

  public void removeListener(Class type, EventListener listener)
  {
    if (type == FocusListener.class)
      mComponent.removeFocusListener((FocusListener)listener);
    else if (type == KeyListener.class)
      mComponent.removeKeyListener((KeyListener)listener);
    else if (type == MouseListener.class)
      mComponent.removeMouseListener((MouseListener)listener);
    else if (type == MouseMotionListener.class)
      mComponent.removeMouseMotionListener((MouseMotionListener)listener);
  }

  public void repaint(Rectangle r)
  {
    if (r == null)
      mComponent.repaint();
    else
      mComponent.repaint(r.x, r.y, r.width, r.height);
  }

  public void add(Object child, int index)
  {
    ((Container)mComponent).add((Component)child, index);
  }

  public void remove(Object child)
  {
    ((Container)mComponent).remove((Component)child);
  }

  public void removeAll()
  {
    ((Container)mComponent).removeAll();
  }

  /** The two arrays one after the other (the property and listener lists of a class and its superclass). */
  protected static Object[] concatenate(Object[] a, Object[] b)
  {
    Object[] r = new Object[a.length + b.length];
    System.arraycopy(a, 0, r, 0, a.length);
    System.arraycopy(b, 0, r, a.length, b.length);
    return r;
  }

  protected static Boolean toBoolean(boolean b)
  {
    return b ? Boolean.TRUE : Boolean.FALSE;
  }

  /** A label as the server sends it, with '&' before the mnemonic: the label without the marks. */
  protected String processLabel(String label)
  {
    if (label == null)
      return null;
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < label.length(); i++)
    {
      char c = label.charAt(i);
      if (c == '&' && i + 1 < label.length())
      {
        c = label.charAt(++i);
        if (c != '&' && mComponent instanceof LWComponent && ((LWComponent)mComponent).getMnemonicChar() == 0)
          ((LWComponent)mComponent).setMnemonicChar(c);
      }
      sb.append(c);
    }
    return sb.toString();
  }
}
