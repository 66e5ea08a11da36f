// Stand-in for oracle.ewt.dnd.DragSourceDropEvent, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.dnd;

/** A drag started here ended. */
public class DragSourceDropEvent extends DragSourceEvent
{
  private final java.awt.dnd.DragSourceDropEvent _event;

  public DragSourceDropEvent(java.awt.dnd.DragSourceDropEvent event)
  {
    super(event);
    _event = event;
  }

  public int getDropAction()
  {
    return _event.getDropAction();
  }

  public boolean getDropSuccess()
  {
    return _event.getDropSuccess();
  }
}
