package oracle.apps.ieu.util.dbAccess;

/**
 * Runs action() every period on its own thread until action() returns true or immediateFlush()
 * is called. notifyThread() runs the action now instead of at the end of the period.
 */
public abstract class Timeout implements Runnable
{
  private final long m_period;
  private boolean m_stopped;
  private boolean m_wakeUp;

  protected Timeout(long period)
  {
    m_period = period;
  }

  /** The periodic work; true ends the timeout. */
  public abstract boolean action();

  public void run()
  {
    while (true)
    {
      synchronized (this)
      {
        if (!m_wakeUp && !m_stopped)
        {
          try
          {
            wait(m_period);
          }
          catch (InterruptedException e)
          {
            return;
          }
        }
        m_wakeUp = false;
        if (m_stopped)
          return;
      }
      if (action())
        return;
    }
  }

  public synchronized void notifyThread()
  {
    m_wakeUp = true;
    notifyAll();
  }

  public synchronized void immediateFlush()
  {
    m_stopped = true;
    notifyAll();
  }
}
