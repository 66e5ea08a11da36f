// Stand-in for oracle.ewt.event.tracking.GlassMouseGrabProvider, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.event.tracking;

import java.awt.Component;
import java.awt.Cursor;
import java.util.Vector;

/**
 * A grab provider over one proxy component (the window it serves); the cursor shown over the
 * window is set on the proxy. Grabbing components are kept in order; the last one holds the grab.
 */
public class GlassMouseGrabProvider implements MouseGrabProvider
{
  private final Vector _grabs = new Vector();
  private Component _proxy = new Component()
  {
  };

  public void addMouseGrab(Component c)
  {
    if (!_grabs.contains(c))
      _grabs.addElement(c);
  }

  public void removeMouseGrab(Component c)
  {
    _grabs.removeElement(c);
  }

  /** The component the provider shows its cursor on. */
  public Component getProxyComponent()
  {
    return _proxy;
  }

  public void setProxyComponent(Component proxy)
  {
    if (proxy != null)
      _proxy = proxy;
  }

  /** The cursor to show over the component: its own. */
  protected Cursor getCursor(Component component, boolean isMouseGrab, boolean inComponent)
  {
    return (component == null) ? Cursor.getDefaultCursor() : component.getCursor();
  }
}
