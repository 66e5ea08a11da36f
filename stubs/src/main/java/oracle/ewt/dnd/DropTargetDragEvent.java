// Stand-in for oracle.ewt.dnd.DropTargetDragEvent, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.dnd;

import java.awt.Point;
import java.awt.datatransfer.DataFlavor;

/** Something dragged over a drop target; accept or reject it. */
public class DropTargetDragEvent extends DropTargetEvent
{
  private final java.awt.dnd.DropTargetDragEvent _event;

  public DropTargetDragEvent(java.awt.dnd.DropTargetDragEvent event)
  {
    super(event);
    _event = event;
  }

  public Point getLocation() { return _event.getLocation(); }
  public DataFlavor[] getCurrentDataFlavors() { return _event.getCurrentDataFlavors(); }
  public int getDropAction() { return _event.getDropAction(); }
  public int getSourceActions() { return _event.getSourceActions(); }
  public void acceptDrag(int action) { _event.acceptDrag(action); }
  public void rejectDrag() { _event.rejectDrag(); }
}
