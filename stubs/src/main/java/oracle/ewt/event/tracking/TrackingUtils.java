// Stand-in for oracle.ewt.event.tracking.TrackingUtils, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.event.tracking;

import java.awt.Component;

/** Finds the grab provider that serves a component: the nearest ancestor that is one. */
public class TrackingUtils
{
  public static MouseGrabProvider getMouseGrabProvider(Component c)
  {
    for (Component p = c; p != null; p = p.getParent())
      if (p instanceof MouseGrabProvider)
        return (MouseGrabProvider)p;
    return null;
  }
}
