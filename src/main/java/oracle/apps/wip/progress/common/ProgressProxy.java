/*
 * Forwards every query to a replaceable underlying progress and re-announces its changes to the
 * proxy's own listeners. The completable flag starts false and masks completion and the throwable.
 * A completed underlying progress therefore reads as unfinished until the owner calls
 * setCompletable(true).
 */
package oracle.apps.wip.progress.common;

import java.util.Vector;

/**
 * To be used for progress indicator pop-ups which use multiple underlying
 * progress objects to indicate progress.
 */
public class ProgressProxy implements Progress, ProgressListener {
  public static final String RCS_ID = "$Header: ProgressProxy.java 120.0 2005/05/25 08:10:19 appldev noship $";

  public ProgressProxy(Progress real)
  {
    this.real=real;
    // Requires a non-null real; the proxy stays registered on it until setProgress swaps it out or
    // finalize runs.
    real.addProgressListener(this);
  }

  public synchronized void setProgress(Progress real)
  {
    if (this.real!=null)
      this.real.removeProgressListener(this);
    this.real=real;
    real.addProgressListener(this);
    // The explicit notify tells listeners about the swap even when the new progress does not call
    // back on registration.
    notifyProgressListeners();
  }

  public Progress getProgress()
  {
    return real;
  }

  public boolean isLongEnough()
  {
    return real.isLongEnough();
  }

  public float getPercentage()
  {
    return real.getPercentage();
  }

  public String getProgressMessage()
  {
    return real.getProgressMessage();
  }

  public int getStep()
  {
    return real.getStep();
  }

  public int getTotalSteps()
  {
    return real.getTotalSteps();
  }

  public void setCompletable(boolean completable)
  {
    if (completable==this.completable)
      return;
    boolean oldCompletable=this.completable;
    this.completable=completable;

    // Listeners are told only when the underlying progress is already completed, since only then
    // does flipping the flag change what isCompleted returns.
    if (real.isCompleted())
      notifyProgressListeners();
  }

  public boolean isCompletable()
  {
    return completable;
  }

  public boolean isCompleted()
  {
    return completable && real.isCompleted();
  }

  public Throwable getThrowable()
  {
    return completable ? real.getThrowable() : null;
  }

  public boolean cancel()
  {
    return real.cancel();
  }

  public boolean isCancelled()
  {
    return real.isCancelled();
  }

  public synchronized void addProgressListener(ProgressListener listener)
  {
    listeners.addElement(listener);
    // Make sure the listener has the proper progress
    listener.progressChanged(this);
  }

  public synchronized void removeProgressListener(ProgressListener listener)
  {
    listeners.removeElement(listener);
  }

  public synchronized void notifyProgressListeners()
  {
    // a copy, so that a listener that removes itself does not make the next one be skipped
    for (Object listener : listeners.toArray())
      ((ProgressListener)listener).progressChanged(this);
  }

  public void progressChanged(Progress progress)
  {
    notifyProgressListeners();
  }

  protected void finalize() throws Throwable
  {
    real.removeProgressListener(this);
    super.finalize();
  }

  private boolean                              completable;
  private Progress                             real;
  private Vector<ProgressListener>             listeners = new Vector<ProgressListener>(2);


} // ProgressProxy
