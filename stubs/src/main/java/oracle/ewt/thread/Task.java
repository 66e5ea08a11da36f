// Stand-in for oracle.ewt.thread.Task, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.thread;

/** Work run by a TaskScheduler. */
public interface Task
{
  public void runTask(TaskEvent event);
}
