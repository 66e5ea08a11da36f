// Stands in for oracle.forms.ui.VButton, a class of the forms client runtime (outside code: the forms server hands it
// to the client at run time; it is not rebuilt here). Only the members the project calls.
package oracle.forms.ui;

import java.awt.Rectangle;
import java.util.EventListener;

import oracle.ewt.button.PushButton;
import oracle.forms.handler.IHandler;
import oracle.forms.properties.ID;
import oracle.forms.ui.delegates.VButtonDelegate;

public class VButton extends PushButton implements IView
{
  private final IView mDelegate = new VButtonDelegate(this);

  /** The button view of a button item; its properties go through VButtonDelegate. */
  public VButton()
  {
    super("");
  }

  public void init(IHandler handler)
  {
    mDelegate.init(handler);
  }

  public void destroy()
  {
    mDelegate.destroy();
  }

  public Object getProperty(ID id)
  {
    return mDelegate.getProperty(id);
  }

  public boolean setProperty(ID id, Object value)
  {
    return mDelegate.setProperty(id, value);
  }

  public void addListener(Class type, EventListener listener)
  {
    mDelegate.addListener(type, listener);
  }

  public void removeListener(Class type, EventListener listener)
  {
    mDelegate.removeListener(type, listener);
  }

  public void repaint(Rectangle r)
  {
    mDelegate.repaint(r);
  }

  public void add(Object child, int index)
  {
  }

  public void remove(Object child)
  {
  }
}
