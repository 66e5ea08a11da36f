// Stand-in for oracle.ewt.dnd.DragSourceEvent, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.dnd;

import java.util.EventObject;

/** A drag started here (wraps the AWT event). */
public class DragSourceEvent extends EventObject
{
  private final java.awt.dnd.DragSourceEvent _event;

  public DragSourceEvent(java.awt.dnd.DragSourceEvent event)
  {
    super(event.getSource());
    _event = event;
  }

  public java.awt.Point getLocation()
  {
    return _event.getLocation();
  }

  public java.awt.dnd.DragSourceContext getDragSourceContext()
  {
    return _event.getDragSourceContext();
  }
}
