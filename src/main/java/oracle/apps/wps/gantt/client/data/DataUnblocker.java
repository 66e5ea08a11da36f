package oracle.apps.wps.gantt.client.data;

import oracle.apps.fnd.promise.DataUnavailableException;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.ewt.thread.Task;
import oracle.ewt.thread.TaskEvent;
import oracle.ewt.thread.TaskScheduler;

/**
 * Runs fetches on a scheduler thread with a timeout, so callers outside the given thread group
 * never block indefinitely.
 */
public class
  DataUnblocker
{
  public final static String RCS_ID="$Header: DataUnblocker.java 120.0 2005/05/24 17:58:20 appldev noship $";

  private ThreadGroup goodGroup;
  public DataUnblocker()
  {
  }

  public DataUnblocker(ThreadGroup goodGroup)
  {
    this.goodGroup = goodGroup;
  }

  /**
   * With no group set, every caller goes through the scheduler.
   */
  protected boolean isCurrentThreadAcceptable()
  {
    if (goodGroup == null)
      return false;

    return goodGroup.equals(Thread.currentThread().getThreadGroup());
  }

  public Object fetchWithTimeout(Fetcher fetcher, int timeout)
      throws ReferenceException
    {
      // A thread from the given group fetches directly, without a timeout.
      if (isCurrentThreadAcceptable())
        return fetcher.fetchData();

     OurTask task = new OurTask(fetcher, timeout);
     synchronized (this)
     {
     numberWaiting++;
     // At most five fetches may be pending; the sixth caller fails at once after undoing its
     // increment.
     if (numberWaiting > 5) // arbitrary limit
     {
       numberWaiting--;

       throw new
         DataUnavailableException(null,
                                  "Too many fetchers accessing concurrently");
     }
     }
     scheduler.schedule(task, 0);

     // Locking the task before waiting pairs with notifyAll in runTask, so a completion signal is
     // not missed.
     synchronized (task)
     {
       long startTime, waitTime;
       startTime = System.currentTimeMillis();
       waitTime = timeout;

       while (!task.completed && waitTime > 0)
       {
         try
         {
           task.wait(waitTime);
         }
         catch (InterruptedException e){}
         // Remaining time is recomputed from the total elapsed time on each pass, so the wait shortens as time passes. For
         // example, with a timeout of 1000 and a wakeup at 300 ms, the next wait is 700 ms.
         waitTime = timeout - (System.currentTimeMillis() - startTime);
       }
       // A timed-out fetch keeps running on the scheduler and still decrements the count once it
       // finishes.
       if (!task.completed) // If complete is still false, then we timed out
       {
         throw new DataUnavailableException(null,"Fetching timed out");
       }
       if (task.exception != null)  // Throw the exception
       {
         throw task.exception;
       }
       return task.result;
     }
    }
  protected class OurTask implements Task
  {
    private Fetcher fetcher;
    private int timeout;
    protected Object result;
    protected ReferenceException exception;
    protected boolean completed;

    public OurTask(Fetcher fetcher, int timeout)
    {
      this.fetcher = fetcher;
      this.timeout = timeout;
    }

    /**
     * Completion is flagged even when the fetch throws, so the waiter always wakes with either a
     * result or an exception.
     */
    public void runTask(TaskEvent event)
    {
      try
      {
        result = fetcher.fetchData();
      }
      catch (ReferenceException e)
      {
        exception = e;
      }
      finally
      {
        synchronized (this)
        {
          completed = true;
          synchronized (DataUnblocker.this) { numberWaiting--; }
          this.notifyAll();
        }
      }
    }
  }

  protected TaskScheduler scheduler =   new TaskScheduler();

  public interface Fetcher
  {
    public Object fetchData() throws ReferenceException;
  }

// a way to keep track of how many fetcher are in the timed batches
  private volatile int numberWaiting;
}
