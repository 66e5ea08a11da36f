// Stand-in for the forms client runtime (outside code, came from the forms server at run time); only the members the project calls.
// Property ids carry plain distinct numbers: the wire numbers are not given by the code.
package oracle.forms.ui;

import java.util.EventObject;

import oracle.forms.handler.IHandler;
import oracle.forms.properties.ID;

/** A named event a bean sends to the form through its handler. */
public class CustomEvent extends EventObject
{
  private final ID _name;

  public CustomEvent(IHandler handler, ID name)
  {
    super(handler);
    _name = name;
  }

  /** An event whose source is the bean itself. */
  public CustomEvent(Object source, ID name)
  {
    super(source);
    _name = name;
  }

  public ID getCustomEventName()
  {
    return _name;
  }
}
