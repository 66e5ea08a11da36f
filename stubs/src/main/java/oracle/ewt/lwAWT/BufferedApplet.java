// Stand-in for oracle.ewt.lwAWT.BufferedApplet, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.lwAWT;

import java.applet.Applet;
import java.awt.Graphics;
import java.awt.Image;

/** An applet that paints itself and its lightweight children through an off-screen buffer. */
public class BufferedApplet extends Applet
{
  private Image _buffer;

  public void update(Graphics g)
  {
    paint(g);
  }

  public void paint(Graphics g)
  {
    int w = getWidth(), h = getHeight();
    if (w <= 0 || h <= 0)
      return;
    if (_buffer == null || _buffer.getWidth(null) != w || _buffer.getHeight(null) != h)
      _buffer = createImage(w, h);
    if (_buffer == null)
    {
      super.paint(g);
      return;
    }
    Graphics bg = _buffer.getGraphics();
    try
    {
      bg.setClip(g.getClip());
      bg.setColor(getBackground());
      bg.fillRect(0, 0, w, h);
      bg.setFont(getFont());
      super.paint(bg);
    }
    finally
    {
      bg.dispose();
    }
    g.drawImage(_buffer, 0, 0, this);
  }

  private int _frozen;

  /** Holds back repaints until unfreezeRepaints is called as often; then repaints once. */
  public void freezeRepaints()
  {
    _frozen++;
  }

  public void unfreezeRepaints()
  {
    if (_frozen > 0 && --_frozen == 0)
      repaint();
  }

  public void repaint(long tm, int x, int y, int width, int height)
  {
    if (_frozen == 0)
      super.repaint(tm, x, y, width, height);
  }
}
