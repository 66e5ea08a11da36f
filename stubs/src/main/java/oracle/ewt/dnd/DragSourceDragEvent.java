// Stand-in for oracle.ewt.dnd.DragSourceDragEvent, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.dnd;

/** A drag started here moving over a target. */
public class DragSourceDragEvent extends DragSourceEvent
{
  private final java.awt.dnd.DragSourceDragEvent _event;

  public DragSourceDragEvent(java.awt.dnd.DragSourceDragEvent event)
  {
    super(event);
    _event = event;
  }

  public int getDropAction()
  {
    return _event.getDropAction();
  }
}
