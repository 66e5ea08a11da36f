// Stand-in for oracle.ewt.lwAWT.BufferedFrame, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.lwAWT;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Graphics;

import oracle.ewt.event.tracking.GlassMouseGrabProvider;
import oracle.ewt.event.tracking.MouseGrabProvider;

/** An AWT frame that holds lightweight components; it passes mouse grabs to the provider set on it. */
public class BufferedFrame extends Frame implements MouseGrabProvider
{
  private MouseGrabProvider _grabProvider;

  public BufferedFrame()
  {
    this("");
  }

  public BufferedFrame(String title)
  {
    super(title);
  }

  public void setMouseGrabProvider(MouseGrabProvider provider)
  {
    _grabProvider = provider;
    if (provider instanceof GlassMouseGrabProvider)
      ((GlassMouseGrabProvider)provider).setProxyComponent(this);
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

  public MouseGrabProvider getMouseGrabProvider()
  {
    return _grabProvider;
  }

  public void update(Graphics g)
  {
    paint(g);
  }
}
