/*
 * Lets a thread block until a Progress reports completion: the joiner registers itself as a
 * listener, waits on its own monitor, and is woken when a callback sees the progress completed.
 */
package oracle.apps.wip.progress.common;

public class ProgressJoiner implements ProgressListener {
  public static final String RCS_ID = "$Header: ProgressJoiner.java 120.0 2005/05/25 08:47:41 appldev noship $";
  private Progress           progress;
  private Progress           completedProgress;

  public ProgressJoiner(Progress progress)
  {
    this.progress=progress;
  }

  public static void waitOnProgress(Progress progress)
  {
    if (progress==null)
      return;

    ProgressJoiner joiner=new ProgressJoiner(progress);
    progress.addProgressListener(joiner);
    try {
      joiner.waitForCompletion();
    }
    catch (InterruptedException e){
      // Not expecting this...
      throw new InternalError("Shouldn't interrupt this thread here.");
    }
  }

  public void progressChanged(Progress completedProgress)
  {
    if (completedProgress.isCompleted())
      synchronized(this) {
        this.completedProgress=completedProgress;
        notifyAll();
      }
  }

  public void waitForCompletion()
    throws InterruptedException
  {
    synchronized(this) {
      // Checking the progress directly covers completion that happened before this listener was
      // registered; the loop also re-waits after spurious wakeups.
      while (completedProgress==null &&
             !progress.isCompleted())
        wait();
    }
    progress.removeProgressListener(this);
  }

  public void waitForCompletion(long timeoutMillis)
     throws InterruptedException
  {
    synchronized(this) {
      long startTime=System.currentTimeMillis();
      while (completedProgress==null &&
             !progress.isCompleted()) {
        long now=System.currentTimeMillis();
        // The deadline is fixed from the first start: start 1000, timeout 500, now 1200 gives
        // wait(300). Breaking at the deadline keeps the wait argument positive, since wait(0)
        // would block without limit.
        if (now>=startTime+timeoutMillis)
          break;
        wait(startTime+timeoutMillis-now);
      }
    }
    progress.removeProgressListener(this);
  }

} // ProgressJoiner
