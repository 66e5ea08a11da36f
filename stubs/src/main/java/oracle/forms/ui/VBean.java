// Stand-in for the forms client runtime (outside code, came from the forms server at run time); only the members the project calls.
// Property ids carry plain distinct numbers: the wire numbers are not given by the code.
package oracle.forms.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Vector;

import oracle.ewt.lwAWT.LWContainer;
import oracle.forms.handler.IHandler;
import oracle.forms.properties.ID;

/**
 * A container the form places in a bean area (the view of its JavaContainer handler). The form calls
 * init(handler), then setProperty for each property it sets; the bean reports back with
 * dispatchCustomEvent.
 */
public class VBean extends LWContainer implements IView
{
  /** Properties through which a bean hands focus and key events to the form. */
  public static final ID FOCUS_EVENT = ID.registerProperty("FOCUS_EVENT");
  public static final ID KEY_EVENT = ID.registerProperty("KEY_EVENT");

  private IHandler _handler;
  private final Vector _customListeners = new Vector();

  public VBean()
  {
    super(new BorderLayout());
  }

  public void init(IHandler handler)
  {
    _handler = handler;
  }

  public IHandler getHandler()
  {
    return _handler;
  }

  public void destroy()
  {
    _handler = null;
  }

  /** Sets a property the bean does not handle itself: FONT, BOUNDS and VISIBLE; others are refused. */
  public boolean setProperty(ID id, Object value)
  {
    if (id == ID.FONT && value instanceof java.awt.Font)
      setFont((java.awt.Font)value);
    else if (id == ID.BOUNDS)
      setBounds((java.awt.Rectangle)value);
    else if (id == ID.VISIBLE)
      setVisible(((Boolean)value).booleanValue());
    else
      return false;
    return true;
  }

  public Object getProperty(ID id)
  {
    return (id == ID.FONT) ? getFont() : null;
  }

  public void addListener(Class type, java.util.EventListener listener)
  {
    if (type == java.awt.event.FocusListener.class)
      addFocusListener((java.awt.event.FocusListener)listener);
    else if (type == java.awt.event.MouseListener.class)
      addMouseListener((java.awt.event.MouseListener)listener);
  }

  public void removeListener(Class type, java.util.EventListener listener)
  {
    if (type == java.awt.event.FocusListener.class)
      removeFocusListener((java.awt.event.FocusListener)listener);
    else if (type == java.awt.event.MouseListener.class)
      removeMouseListener((java.awt.event.MouseListener)listener);
  }

  public void repaint(java.awt.Rectangle r)
  {
    repaint(r.x, r.y, r.width, r.height);
  }

  public void add(Object child, int index)
  {
    add((Component)child, index);
  }

  public void remove(Object component)
  {
    if (component instanceof Component)
      remove((Component)component);
  }

  public void addCustomListener(CustomListener l)
  {
    _customListeners.addElement(l);
  }

  public void removeCustomListener(CustomListener l)
  {
    _customListeners.removeElement(l);
  }

  public void dispatchCustomEvent(CustomEvent event)
  {
    for (int i = 0; i < _customListeners.size(); i++)
      ((CustomListener)_customListeners.elementAt(i)).customActionPerformed(event);
  }
}
