// Stand-in for oracle.ewt.thread.TaskScheduler, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.thread;

import java.awt.EventQueue;
import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs tasks after a delay in milliseconds, one after the other on the scheduler's own thread;
 * the default scheduler (tool tips, timers of the widgets) runs them on the AWT event thread.
 */
public class TaskScheduler
{
  private static TaskScheduler _default;
  private final Timer _timer = new Timer("TaskScheduler", true);
  private final Hashtable _pending = new Hashtable();
  private boolean _onEventThread;

  public static synchronized TaskScheduler getDefaultTaskScheduler()
  {
    if (_default == null)
    {
      _default = new TaskScheduler();
      _default._onEventThread = true;
    }
    return _default;
  }

  /** Runs the task once, delay milliseconds from now; scheduling a task that is pending moves it. */
  public void schedule(final Task task, int delay)
  {
    if (task == null)
      return;
    final long due = System.currentTimeMillis() + delay;
    TimerTask t = new TimerTask()
    {
      public void run()
      {
        if (_pending.get(task) != this)
          return;
        _pending.remove(task);
        if (!_onEventThread)
        {
          try
          {
            task.runTask(new TaskEvent(TaskScheduler.this, due, task));
          }
          catch (Throwable e)
          {
            e.printStackTrace();   // the scheduler goes on with its next task
          }
          return;
        }
        EventQueue.invokeLater(new Runnable()
        {
          public void run()
          {
            task.runTask(new TaskEvent(TaskScheduler.this, due, task));
          }
        });
      }
    };
    TimerTask old = (TimerTask)_pending.put(task, t);
    if (old != null)
      old.cancel();
    _timer.schedule(t, Math.max(0, delay));
  }

  /** Drops the task if it has not run yet. */
  public void cancel(Task task)
  {
    if (task == null)
      return;
    TimerTask old = (TimerTask)_pending.remove(task);
    if (old != null)
      old.cancel();
  }

  private String _name = "TaskScheduler";
  private boolean _daemon = true;

  /** Whether the scheduler's thread may end with the program (its timer thread is always a daemon here). */
  public void setDaemon(boolean daemon)
  {
    _daemon = daemon;
  }

  public boolean isDaemon()
  {
    return _daemon;
  }

  public void setName(String name)
  {
    _name = name;
  }

  public String getName()
  {
    return _name;
  }
}
