package oracle.apps.wip.progress.client;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.meter.BoundedRangeModelImpl;

/**
 * One bar that shows both: the filled part follows the model, and while busy (start to stop) a
 * block runs across the rest. The bar colour can be changed (null: the default).
 */
public class BusyProgressBar extends LWComponent implements ChangeListener
{
  private static final Color DEFAULT_COLOR = new Color(51, 102, 153);

  private final BoundedRangeModelImpl m_model;
  private Color m_barColor;
  private javax.swing.Timer m_timer;
  private int m_blockPosition;
  private int m_speed = 100;

  public BusyProgressBar(BoundedRangeModelImpl model)
  {
    m_model = model;
    model.addChangeListener(this);
  }

  public void setBarColor(Color color)
  {
    m_barColor = color;
    repaint();
  }

  public Color getBarColor()
  {
    return (m_barColor == null) ? DEFAULT_COLOR : m_barColor;
  }

  public synchronized void start()
  {
    if (m_timer != null)
      return;
    m_timer = new javax.swing.Timer(m_speed, new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent e)
      {
        m_blockPosition = (m_blockPosition + 6) % Math.max(1, getWidth());
        repaint();
      }
    });
    m_timer.start();
  }

  public synchronized void stop()
  {
    if (m_timer != null)
      m_timer.stop();
    m_timer = null;
    repaint();
  }

  public boolean isBusy()
  {
    return m_timer != null;
  }

  public void stateChanged(ChangeEvent e)
  {
    repaint();
  }

  public Dimension getPreferredSize()
  {
    return new Dimension(150, 14);
  }

  public Dimension getMinimumSize()
  {
    return new Dimension(20, 14);
  }

  public void paint(Graphics g)
  {
    super.paint(g);
    int range = Math.max(1, m_model.getMaximum() - m_model.getMinimum());
    int filled = (getWidth() - 2) * (m_model.getValue() - m_model.getMinimum()) / range;
    g.setColor(getBarColor());
    g.fillRect(1, 1, filled, getHeight() - 2);
    if (m_timer != null)
      g.fillRect(1 + m_blockPosition, 1, Math.min(20, getWidth() - 2), getHeight() - 2);
    g.setColor(Color.gray);
    g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
  }

  /** Milliseconds between two steps of the running block while busy. */
  public synchronized void setSpeed(int millis)
  {
    m_speed = Math.max(1, millis);
    if (m_timer != null)
      m_timer.setDelay(m_speed);
  }
}
