package oracle.apps.jtf.schedulingChart.client.javaui;

import java.awt.BorderLayout;

import oracle.apps.jtf.schedulingChart.common.Destroyable;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.meter.BusyBar;

/**
 * The chart's status bar: a busy bar that runs while data is being fetched.
 */
public class SchedulingChartStatusBar extends LWContainer implements Destroyable
{
  private BusyBar m_busyBar = new BusyBar();

  public SchedulingChartStatusBar()
  {
    setLayout(new BorderLayout());
    add(BorderLayout.CENTER, m_busyBar);
  }

  public void setBusyBarRunning(boolean bRunning)
  {
    if (m_busyBar == null)
      return;
    if (bRunning)
      m_busyBar.start();
    else
      m_busyBar.stop();
  }

  public boolean isBusyBarRunning()
  {
    return m_busyBar != null && m_busyBar.isRunning();
  }

  public void destroy()
  {
    if (m_busyBar != null)
    {
      m_busyBar.stop();
      removeAll();
      m_busyBar = null;
    }
  }
}
