package oracle.apps.ieu.util;

import java.util.Vector;

/**
 * Runs Runnables on a pool of worker threads: at least min threads, more up to max while work
 * waits. flush() lets the queued work finish and stops the workers.
 */
public class ThreadPool
{
  private final int m_max;
  private final Vector m_queue = new Vector();
  private final Vector m_workers = new Vector();
  private int m_idle;
  private boolean m_flushed;

  protected ThreadPool(int min, int max)
  {
    m_max = Math.max(1, Math.max(min, max));
    for (int i = 0; i < min; i++)
      startWorker();
  }

  public static ThreadPool getThreadPool(int min, int max)
  {
    return new ThreadPool(min, max);
  }

  /** Queues work; urgent work goes to the front of the queue. */
  public synchronized void addRunnable(Runnable r, boolean urgent)
  {
    if (m_flushed)
      throw new IllegalStateException("ThreadPool flushed");
    if (urgent)
      m_queue.insertElementAt(r, 0);
    else
      m_queue.addElement(r);
    if (m_idle == 0 && m_workers.size() < m_max)
      startWorker();
    notifyAll();
  }

  public synchronized void flush()
  {
    m_flushed = true;
    notifyAll();
  }

  private void startWorker()
  {
    Thread t = new Thread("IEU ThreadPool " + m_workers.size())
    {
      public void run()
      {
        Runnable r;
        while ((r = take()) != null)
        {
          try
          {
            r.run();
          }
          catch (RuntimeException e)
          {
            e.printStackTrace();
          }
        }
      }
    };
    t.setDaemon(true);
    m_workers.addElement(t);
    t.start();
  }

  private synchronized Runnable take()
  {
    while (m_queue.isEmpty())
    {
      if (m_flushed)
        return null;
      m_idle++;
      try
      {
        wait();
      }
      catch (InterruptedException e)
      {
        return null;
      }
      finally
      {
        m_idle--;
      }
    }
    Runnable r = (Runnable)m_queue.elementAt(0);
    m_queue.removeElementAt(0);
    return r;
  }
}
