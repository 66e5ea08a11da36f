// Stand-in for oracle.ewt.thread.TaskEvent, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.thread;

import java.util.EventObject;

/** Hands a running task its scheduler and the time it was due. */
public class TaskEvent extends EventObject
{
  private final long _when;

  public TaskEvent(TaskScheduler source, long when)
  {
    super(source);
    _when = when;
  }

  public TaskScheduler getTaskScheduler()
  {
    return (TaskScheduler)getSource();
  }

  public long getWhen()
  {
    return _when;
  }

  private Task _task;

  public TaskEvent(TaskScheduler source, long when, Task task)
  {
    this(source, when);
    _task = task;
  }

  /** The task this event runs. */
  public Task getTask()
  {
    return _task;
  }
}
