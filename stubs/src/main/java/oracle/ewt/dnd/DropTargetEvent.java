// Stand-in for oracle.ewt.dnd.DropTargetEvent, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.dnd;

import java.util.EventObject;

/** Something dragged over a drop target (wraps the AWT event). */
public class DropTargetEvent extends EventObject
{
  private final java.awt.dnd.DropTargetEvent _awtEvent;

  public java.awt.dnd.DropTargetContext getDropTargetContext()
  {
    return _awtEvent.getDropTargetContext();
  }

  public DropTargetEvent(java.awt.dnd.DropTargetEvent event)
  {
    super(event.getSource());
    _awtEvent = event;
  }
}
