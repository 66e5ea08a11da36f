/*
 * Interface for the state of a long-running operation: step counts, fraction done, message,
 * completion, failure and cancellation, plus a cancel request and listeners told of changes.
 */
package oracle.apps.wip.progress.common;

public interface Progress {
  public final static String RCS_ID = "$Header: Progress.java 120.0 2005/05/25 07:44:59 appldev noship $";

  public boolean isLongEnough();

  public float getPercentage();

  public String getProgressMessage();

  public int getStep();

  public int getTotalSteps();

  public boolean isCompleted();

  public Throwable getThrowable();

  public boolean cancel();

  public boolean isCancelled();

  public void addProgressListener(ProgressListener listener);

  public void removeProgressListener(ProgressListener listener);

} // Progress
