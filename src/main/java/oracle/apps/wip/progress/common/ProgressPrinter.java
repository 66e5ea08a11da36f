/*
 * Logs each callback from a progress as lines on a PrintStream. Completion, cancellation and the
 * long-enough state each add a one-time marker line. A changed, non-null throwable is reported
 * once, and the current message is printed on every call.
 */
package oracle.apps.wip.progress.common;

import java.io.PrintStream;

public class ProgressPrinter implements ProgressListener {
  private     String name;
  private     PrintStream out;
  private     Progress progress;
  public static final String RCS_ID = "$Header: ProgressPrinter.java 120.0 2005/05/25 08:32:16 appldev noship $";
  private boolean completed;
  private boolean cancelled;
  private boolean longEnough;
  private     Throwable throwable;


  public ProgressPrinter(Progress progress, String name, PrintStream out)
  {
    this.out=out;
    this.name=name;
    this.progress=progress;
  }

  public synchronized void progressChanged(Progress progress)
  {
    if (progress.isCompleted() && !completed) {
      completed=true;
      printMessage(progress,"[Completed]");
      // Deregisters from the progress given at construction, not from the callback argument.
      this.progress.removeProgressListener(this);
    }

    if (progress.isCancelled() && !cancelled) {
      cancelled=true;
      printMessage(progress,"[Cancelled]");
    }

    if (progress.isLongEnough() && !longEnough) {
      longEnough=true;
      printMessage(progress,"[Progress long enough to pop-up]");
    }

    // Compared by reference, so the same throwable object is reported only once.
    if (progress.getThrowable() != throwable) {
      throwable = progress.getThrowable();
      if (throwable != null)
        printException(progress, throwable);
    }

    printMessage(progress,progress.getProgressMessage());

  }

  protected void printMessage(Progress progress,String message)
  {
    // For name "load", step 2 of 5 and percentage 0.5, this prints "load: 2/5 : [ 50.0% ] : "
    // followed by the message.
    out.println(name+": "+progress.getStep()+"/"+progress.getTotalSteps()+" : "+
                "[ "+progress.getPercentage()*100+"% ] : "+message);
  }

  protected void printException(Progress progress,Throwable e)
  {
    out.print(name+": "+progress.getStep()+"/"+progress.getTotalSteps()+" : "+
                "[ "+progress.getPercentage()*100+"% ] : "+"[Exception received] :");
    // printStackTrace with no argument writes the trace to standard error, not to out.
    e.printStackTrace();
  }

} // ProgressPrinter
