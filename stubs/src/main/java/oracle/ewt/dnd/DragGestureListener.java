// Stand-in for oracle.ewt.dnd.DragGestureListener, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.dnd;

import java.util.EventListener;

/** Told when the user starts dragging on a component. */
public interface DragGestureListener extends EventListener
{
  public void dragGestureRecognized(DragGestureEvent e);
}
