// Stand-in for oracle.ewt.timer.Periodic, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.timer;

/**
 * A thread that runs a task after a delay, again and again until cancelled or killed: schedule(ms)
 * starts (or restarts) the countdown, cancel() stops it, kill() ends the thread.
 */
public class Periodic extends Thread
{
  private final Runnable mTask;
  private long mDelay = -1;
  private boolean mKilled;

  public Periodic(Runnable task)
  {
    this(task, -1);
  }

  public Periodic(Runnable task, int delay)
  {
    mTask = task;
    mDelay = delay;
  }

  public synchronized void schedule(int delay)
  {
    mDelay = delay;
    if (getState() == Thread.State.NEW)
      start();
    notifyAll();
  }

  public synchronized void cancel()
  {
    mDelay = -1;
    notifyAll();
  }

  public synchronized void kill()
  {
    mKilled = true;
    notifyAll();
  }

  public synchronized boolean isKilled()
  {
    return mKilled;
  }

  public void run()
  {
    while (true)
    {
      synchronized (this)
      {
        try
        {
          while (!mKilled && mDelay < 0)
            wait();
          if (mKilled)
            return;
          wait(Math.max(1, mDelay));
        }
        catch (InterruptedException e)
        {
          return;
        }
        if (mKilled)
          return;
        if (mDelay < 0)
          continue;
      }
      mTask.run();
    }
  }
}
