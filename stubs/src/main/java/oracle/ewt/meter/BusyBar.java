// Stand-in for oracle.ewt.meter.BusyBar, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.meter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.lwAWT.LWComponent;

/** A bar with a block that moves back and forth while busy (start) until stop. */
public class BusyBar extends LWComponent
{
  private javax.swing.Timer _timer;
  private int _position;
  private int _direction = 1;

  public void start()
  {
    if (_timer == null)
    {
      _timer = new javax.swing.Timer(100, new java.awt.event.ActionListener()
      {
        public void actionPerformed(java.awt.event.ActionEvent e)
        {
          _position += _direction * 8;
          if (_position < 0 || _position > Math.max(0, getWidth() - 30))
            _direction = -_direction;
          repaint();
        }
      });
      _timer.start();
    }
  }

  public void stop()
  {
    if (_timer != null)
      _timer.stop();
    _timer = null;
    _position = 0;
    repaint();
  }

  public boolean isRunning()
  {
    return _timer != null;
  }

  public Dimension getPreferredSize()
  {
    return new Dimension(120, 14);
  }

  public void paint(Graphics g)
  {
    super.paint(g);
    g.setColor(Color.gray);
    g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
    if (_timer != null)
    {
      g.setColor(new Color(51, 102, 153));
      g.fillRect(1 + _position, 1, 28, getHeight() - 2);
    }
  }

  private String _label;

  public void setLabel(String label)
  {
    _label = label;
    repaint();
  }

  public String getLabel()
  {
    return _label;
  }
}
