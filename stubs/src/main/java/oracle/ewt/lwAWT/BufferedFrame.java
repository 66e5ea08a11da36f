// Stand-in for oracle.ewt.lwAWT.BufferedFrame, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.lwAWT;

import java.awt.Frame;
import java.awt.Graphics;

import oracle.ewt.event.tracking.MouseGrabProvider;

/** An AWT frame that holds lightweight components, with the mouse-grab provider its components use. */
public class BufferedFrame extends Frame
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
