/*
 * Shows a smoother percentage than the wrapped progress gives and delegates every other query to
 * it. A timer task raises the shown value by fractionalStep per run. While getStep() returns s,
 * the value is held between fractions[s-2] and fractions[s-1], and stepCompletionTimes[s-1] sets
 * how fast it climbs. Each change of the real progress rearms the idle task and forwards a
 * notification.
 */
package oracle.apps.wip.progress.common;

import java.util.Vector;

import oracle.ewt.thread.Task;
import oracle.ewt.thread.TaskEvent;
import oracle.ewt.thread.TaskScheduler;

/**
 * Fake progress feedback based on percentages and estimated times per percentages.
 */
public class ProgressLiar implements Progress, ProgressListener {
  public static final String RCS_ID = "$Header: ProgressLiar.java 120.0 2005/05/25 10:40:05 appldev noship $";
  public ProgressLiar(Progress realProgress,
                      float[] fractions,
                      int[] stepCompletionTimes,
                      float fractionalStep)
  {
    this.realProgress         = realProgress;
    this.fractions            = fractions;
    this.stepCompletionTimes  = stepCompletionTimes;
    this.fractionalStep       = fractionalStep;
    // Registration comes last; field initializers have already set liarTask and _scheduler, which
    // an immediate callback on add would reach through _schedule.
    realProgress.addProgressListener(this);
  }

  // Task to increment the perceived progress.
  protected class LiarTask implements Task {
    public void runTask(TaskEvent event)
    {
       // Increase the estimated progress by fractionalStep, up to the next
       // hard progress fraction
       float newPercentage = percentage + fractionalStep;
       // With fractions {0.2, 0.5}, step 2 and fractionalStep 0.05: starting from 0.48, the new
       // 0.53 is capped at 0.5. Starting from 0.10, the new 0.15 is lifted to the floor 0.2 by the
       // next line.
       percentage = Math.min(newPercentage,
                             (getStep() == 0) ? 0.0f : fractions[getStep()-1]);
       // This max is taken over the clamped percentage, so the upper cap just computed is kept.
       percentage = Math.max(percentage,
                             (getStep() < 2) ? 0.0f : fractions[getStep()-2]);
       notifyProgressListeners();

       // schedule again if necessary
       stopped = true;
       if (newPercentage < percentage)
         _schedule();
    }

    /**
     * True while no run is queued; _schedule clears it just before queuing.
     */
    protected boolean stopped = true;
  }

  private void _schedule()
  {
     // If we're already running the task, then let it continue; the
     // callbacks from the Progress interface will be used to push
     // the progress forward.
     if (!liarTask.stopped)
       return;

     // find ideal percentage
     int step            = getStep();
     // Width of the current step's band: for step 2 with fractions {0.2, 0.5}, it is 0.5 - 0.2 =
     // 0.3.
     float percentagePrev = (step <  1) ? 0 : fractions[step-1];
     if (step > 1)
       percentagePrev -= fractions[step-2];

     float percentageDelta = percentagePrev / fractionalStep;
     // The step's time is spread over its increments: a band of 0.3 with fractionalStep 0.05 gives
     // 6, so a step time of 3000 yields 500 per run. At step 0 this is 0/0, a NaN, which the int
     // cast turns into 0.
     float idealMilliseconds = ((step < 1) ? 0 : stepCompletionTimes[step-1]) / percentageDelta;

     liarTask.stopped = false;
     _scheduler.schedule(liarTask, (int)idealMilliseconds);
  }

  public boolean isLongEnough()
  {
    return realProgress.isLongEnough();
  }

  public float getPercentage()
  {
    return percentage;
  }

  public String getProgressMessage()
  {
    return realProgress.getProgressMessage();
  }

  public int getStep()
  {
    return realProgress.getStep();
  }

  public int getTotalSteps()
  {
    return realProgress.getTotalSteps();
  }

  public boolean isCompleted()
  {
    return realProgress.isCompleted();
  }

  public Throwable getThrowable()
  {
    return realProgress.getThrowable();
  }

  public boolean cancel()
  {
    return realProgress.cancel();
  }

  public boolean isCancelled()
  {
    return realProgress.isCancelled();
  }

  public synchronized void addProgressListener(ProgressListener listener)
  {
    listeners.addElement(listener);
  }

  public synchronized void removeProgressListener(ProgressListener listener)
  {
    listeners.removeElement(listener);
  }

  public synchronized void notifyProgressListeners()
  {
    // A snapshot lets a listener remove itself without another listener being skipped.
    Object[] current = listeners.toArray();
    for (int i=0;i<current.length;i++)
      ((ProgressListener)current[i]).progressChanged(this);
  }

  public void progressChanged(Progress progress)
  {
    _schedule();
    notifyProgressListeners();
  }

  protected void finalize() throws Throwable
  {
    realProgress.removeProgressListener(this);
    super.finalize();
  }

  private float                                fractions[];
  private int[]                                stepCompletionTimes;

  private Progress                             realProgress;
  private float                                percentage;
  private Vector<ProgressListener>             listeners = new Vector<ProgressListener>(2);


  private LiarTask                             liarTask = new LiarTask();
  private float                                fractionalStep;
  private TaskScheduler                        _scheduler = TaskScheduler.getDefaultTaskScheduler();

} // ProgressLiar
