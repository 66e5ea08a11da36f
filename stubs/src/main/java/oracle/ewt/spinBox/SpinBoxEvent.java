// Stand-in for oracle.ewt.spinBox.SpinBoxEvent, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.spinBox;

import java.util.EventObject;

/** The value of a spin box changed. */
public class SpinBoxEvent extends EventObject
{
  private final Object _value;

  public SpinBoxEvent(Object source, Object value)
  {
    super(source);
    _value = value;
  }

  public Object getValue()
  {
    return _value;
  }
}
