// Stand-in for oracle.ewt.swing.JBufferedApplet, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.swing;

import java.awt.Component;

import oracle.ewt.event.tracking.GlassMouseGrabProvider;
import oracle.ewt.event.tracking.MouseGrabProvider;
import oracle.ewt.lwAWT.BufferedApplet;

/** A buffered applet that holds lightweight and Swing components; it passes mouse grabs to the provider set on it. */
public class JBufferedApplet extends BufferedApplet implements MouseGrabProvider
{
  private MouseGrabProvider _grabProvider;

  public void setMouseGrabProvider(MouseGrabProvider provider)
  {
    _grabProvider = provider;
    if (provider instanceof GlassMouseGrabProvider)
      ((GlassMouseGrabProvider)provider).setProxyComponent(this);
  }

  public MouseGrabProvider getMouseGrabProvider()
  {
    return _grabProvider;
  }

  public void addMouseGrab(Component c)
  {
    if (_grabProvider != null)
      _grabProvider.addMouseGrab(c);
  }

  public void removeMouseGrab(Component c)
  {
    if (_grabProvider != null)
      _grabProvider.removeMouseGrab(c);
  }
}
