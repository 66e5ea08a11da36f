// Stand-in for oracle.ewt.thread.TaskScheduler, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.thread;

import java.awt.EventQueue;
import java.util.Timer;
import java.util.TimerTask;

/** Runs tasks on the AWT event thread after a delay in milliseconds. */
public class TaskScheduler
{
  private static TaskScheduler _default;
  private final Timer _timer = new Timer("TaskScheduler", true);

  public static synchronized TaskScheduler getDefaultTaskScheduler()
  {
    if (_default == null)
      _default = new TaskScheduler();
    return _default;
  }

  public void schedule(final Task task, int delay)
  {
    final long due = System.currentTimeMillis() + delay;
    _timer.schedule(new TimerTask()
    {
      public void run()
      {
        EventQueue.invokeLater(new Runnable()
        {
          public void run()
          {
            task.runTask(new TaskEvent(TaskScheduler.this, due));
          }
        });
      }
    }, Math.max(0, delay));
  }
}
