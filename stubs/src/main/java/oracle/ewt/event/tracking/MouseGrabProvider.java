// Stand-in for oracle.ewt.event.tracking.MouseGrabProvider, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.event.tracking;

import java.awt.Component;

/** Keeps the components that take the mouse ("grab" it) while they track a drag or show a busy state. */
public interface MouseGrabProvider
{
  public void addMouseGrab(Component c);

  public void removeMouseGrab(Component c);
}
