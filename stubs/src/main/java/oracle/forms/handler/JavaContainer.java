// Stands in for oracle.forms.handler.JavaContainer, a class of the forms client runtime (outside code: the forms server hands it
// to the client at run time; it is not rebuilt here). Only the members the project calls.
package oracle.forms.handler;

import java.awt.Component;
import java.util.Vector;

import oracle.forms.engine.Message;
import oracle.forms.engine.Runform;
import oracle.forms.properties.ID;
import oracle.forms.ui.CustomEvent;
import oracle.forms.ui.CustomListener;
import oracle.forms.ui.VBean;

/**
 * A bean area: its view is the bean the server names (IMPLEMENTATION_CLASS). The server sets the
 * bean's properties by name (CUSTOM_PROPERTY, String[]{name, value}); the properties the bean sets
 * go with its next custom event to the server, as EVENT holding a message of EVENTNAME and
 * EVENT_ARGNAME/EVENT_ARGVALUE pairs (the numbers the project's code gives).
 */
public class JavaContainer extends ComponentItem implements CustomListener
{
  public static final int EVENT = 398, EVENTNAME = 399, EVENT_ARGNAME = 400, EVENT_ARGVALUE = 401, CUSTOM_PROPERTY = 402;

  private final Vector mArguments = new Vector();

  public void onCreate(Runform runform, Message message)
  {
    super.onCreate(runform, message);
    setComponent((Component)getView());
    if (getView() instanceof VBean)
      ((VBean)getView()).addCustomListener(this);
    onUpdate(message);
  }

  public boolean onUpdate(int property, Object value)
  {
    if (property != CUSTOM_PROPERTY)
      return super.onUpdate(property, value);
    String[] v = (String[])value;
    return getView().setProperty(ID.registerProperty(v[0]), v[1]);
  }

  /** A property the bean sets for the form: kept for its next event. */
  public synchronized boolean setProperty(ID id, Object value)
  {
    mArguments.addElement(id.getName());
    mArguments.addElement(String.valueOf(value));
    return true;
  }

  public void customActionPerformed(CustomEvent event)
  {
    Message data = new Message(this, EVENTNAME, event.getCustomEventName().getName());
    synchronized (this)
    {
      for (int i = 0; i < mArguments.size(); i += 2)
      {
        data.add(EVENT_ARGNAME, mArguments.elementAt(i));
        data.add(EVENT_ARGVALUE, mArguments.elementAt(i + 1));
      }
      mArguments.removeAllElements();
    }
    getDispatcher().onMessage(new Message(this, EVENT, data), 0);
  }
}
