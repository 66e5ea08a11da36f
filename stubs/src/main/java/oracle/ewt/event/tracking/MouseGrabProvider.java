// Stand-in for oracle.ewt.event.tracking.MouseGrabProvider, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.event.tracking;

import java.awt.Component;

/** Supplies the component that takes all mouse events while a drag is tracked (a "grab"). */
public interface MouseGrabProvider
{
  public Component getGrabComponent(Component source);
}
