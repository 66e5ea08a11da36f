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

  /**
   * Repaints the area through an off-screen buffer cleared to the background first, so that what
   * a non-opaque lightweight child painted before does not stay behind.
   */
  public void update(Graphics g)
  {
    int w = getWidth(), h = getHeight();
    if (w <= 0 || h <= 0)
      return;
    if (_buffer == null || _buffer.getWidth(null) != w || _buffer.getHeight(null) != h)
      _buffer = createImage(w, h);
    if (_buffer == null)
    {
      paint(g);
      return;
    }
    Graphics bg = _buffer.getGraphics();
    try
    {
      bg.setClip(g.getClip());
      bg.setColor(getBackground());
      bg.fillRect(0, 0, w, h);
      bg.setFont(getFont());
      paint(bg);
    }
    finally
    {
      bg.dispose();
    }
    g.drawImage(_buffer, 0, 0, this);
  }

  private java.awt.Image _buffer;
}
