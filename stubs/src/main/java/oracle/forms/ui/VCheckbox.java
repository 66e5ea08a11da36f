// Stands in for oracle.forms.ui.VCheckbox, a class of the forms client runtime (outside code: the forms server hands it
// to the client at run time; it is not rebuilt here). Only the members the project calls.
package oracle.forms.ui;

import java.awt.Rectangle;
import java.util.EventListener;

import oracle.ewt.lwAWT.LWCheckbox;
import oracle.forms.handler.IHandler;
import oracle.forms.properties.ID;
import oracle.forms.ui.delegates.VComponentDelegate;

public class VCheckbox extends LWCheckbox implements IView
{
  private final IView mDelegate = new VComponentDelegate(this)
  {
    public Object getProperty(ID id)
    {
      if (id == ID.VALUE)
        return toBoolean(getState());
      if (id == ID.LABEL)
        return getLabel();
      return super.getProperty(id);
    }

    public boolean setProperty(ID id, Object value)
    {
      if (id == ID.VALUE)
        setState(((Boolean)value).booleanValue());
      else if (id == ID.LABEL)
        setLabel(processLabel((String)value));
      else
        return super.setProperty(id, value);
      return true;
    }
  };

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

  /** The check box the view shows: the view itself. */
  public oracle.ewt.lwAWT.LWCheckbox getLWCheckBox()
  {
    return this;
  }
}
