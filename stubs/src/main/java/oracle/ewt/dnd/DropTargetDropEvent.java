// Stand-in for oracle.ewt.dnd.DropTargetDropEvent, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.dnd;

import java.awt.Point;
import java.awt.datatransfer.Transferable;

/** Something dropped on a drop target: accept, take the data, and say whether the drop worked. */
public class DropTargetDropEvent extends DropTargetEvent
{
  private final java.awt.dnd.DropTargetDropEvent _event;

  public DropTargetDropEvent(java.awt.dnd.DropTargetDropEvent event)
  {
    super(event);
    _event = event;
  }

  public Point getLocation() { return _event.getLocation(); }
  public int getDropAction() { return _event.getDropAction(); }
  public Transferable getTransferable() { return _event.getTransferable(); }
  public void acceptDrop(int action) { _event.acceptDrop(action); }
  public void rejectDrop() { _event.rejectDrop(); }
  public void dropComplete(boolean success) { _event.dropComplete(success); }
}
