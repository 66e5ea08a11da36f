/*
 * Holds the mutable state of one operation and pushes it to registered listeners. No setter
 * notifies anyone, so producers call the setters and then call notifyProgressListeners themselves.
 * At construction, and again on each restartLongEnough, a task is queued on the default scheduler.
 * If the operation is not yet completed when that task fires after lagTime, the task raises the
 * long-enough flag and notifies.
 */
package oracle.apps.wip.progress.common;

import java.util.Vector;

import oracle.ewt.thread.Task;
import oracle.ewt.thread.TaskEvent;
import oracle.ewt.thread.TaskScheduler;

public class ProgressImpl implements Progress {
  public static final String RCS_ID = "$Header: ProgressImpl.java 120.0 2005/05/25 08:09:37 appldev noship $";

  public ProgressImpl(int lagTime)
  {
    _task = new Task()
                {
                  public void runTask(TaskEvent event)
                  {
                     // Locking the outer object makes the completed check and the notification
                     // atomic with setCompleted and with other notifications.
                     synchronized (ProgressImpl.this) {
                       if (!isCompleted()) {
                         longEnough = true;
                         notifyProgressListeners();
                       }
                     }
                  }
                };
    this.lagTime = lagTime;
    restartLongEnough();
  }

  public boolean isLongEnough()
  {
    return longEnough;
  }

  /**
   * Clears the flag and queues the task again, so the flag rises only after another lagTime passes
   * without completion.
   */
  public void restartLongEnough() {
    TaskScheduler scheduler=TaskScheduler.getDefaultTaskScheduler();
    longEnough = false;
    scheduler.schedule(_task, lagTime);
  }

  public float getPercentage()
  {
    return percentage;
  }

  public synchronized void setPercentage(float percentage)
  {
    this.percentage=percentage;
  }

  public String getProgressMessage()
  {
    return progressMessage;
  }

  public synchronized void setProgressMessage(String progressMessage)
  {
    this.progressMessage=progressMessage;
  }

  public int getStep()
  {
    return step;
  }

  public synchronized void setStep(int step)
  {
    this.step=step;
  }

  public int getTotalSteps()
  {
    return totalSteps;
  }

  public synchronized void setTotalSteps(int totalSteps)
  {
    this.totalSteps=totalSteps;
  }

  public boolean isCompleted()
  {
    return completed;
  }

  public synchronized void setCompleted(boolean completed)
  {
    this.completed=completed;
  }

  public Throwable getThrowable()
  {
    return throwable;
  }

  public synchronized void setThrowable(Throwable throwable)
  {
    this.throwable=throwable;
  }

  /**
   * Cancellation is not supported: cancel always reports failure and isCancelled always returns
   * false.
   */
  public boolean cancel()
  {
    return false;
  }

  public boolean isCancelled()
  {
    return false;
  }

  /**
   * The new listener gets one callback at once, inside this call and under the lock, so it starts
   * from the current state.
   */
  public synchronized void addProgressListener(ProgressListener listener)
  {
    listeners.addElement(listener);
    // Make sure the new listener has a properly initialized progress object
    listener.progressChanged(this);
  }

  public synchronized void removeProgressListener(ProgressListener listener)
  {
    // While notifyProgressListeners is looping, removal is queued instead of done. This keeps a
    // listener that removes itself from its own callback from shifting the Vector and making the
    // index loop skip the next listener.
    if (notifying)
      removers.addElement(listener);
    else
      listeners.removeElement(listener);
  }

  public synchronized void notifyProgressListeners()
  {
    notifying=true;
    for (int i=0;i<listeners.size();i++)
      listeners.elementAt(i).progressChanged(this);

    // Queued removals are applied after every listener has been called, and the removers vector
    // is then cleared.
    for (int i=0;i<removers.size();i++)
      listeners.removeElement(removers.elementAt(i));
    removers.removeAllElements();

    notifying=false;
  }

  private boolean                              notifying = false;
  private Vector<ProgressListener>             removers = new Vector<ProgressListener>(2);
  private Vector<ProgressListener>             listeners = new Vector<ProgressListener>(2);
  private float                                percentage;
  private String                               progressMessage;
  private int                                  step;
  private int                                  totalSteps;
  private boolean                              completed;
  private Throwable                            throwable = null;
  private boolean                              longEnough;
  private Task                                 _task;
  private int                                  lagTime;
} // ProgressImpl
