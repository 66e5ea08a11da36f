package oracle.apps.wip.progress.client;

import java.util.Vector;

import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressListener;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.meter.BoundedRangeModelImpl;

/**
 * Shows the progress of the work pushed to it. Pushed progresses are kept in a stack: the display
 * follows the one on top (the latest pushed, or the latest changed when changes float to the
 * top), its step in the model and its message in the label. A completed progress leaves the
 * stack; the meters show while any is left and the busy bar runs meanwhile. Subclasses lay out
 * the bars and the label.
 */
public abstract class AbstractProgressDisplay extends LWContainer implements ProgressListener
{
  /** The step of the progress shown, from 0 to the most steps a progress may have. */
  protected BoundedRangeModelImpl model;

  private final int m_numIntervals;
  private final int m_intervalTime;
  private final Vector m_progresses = new Vector();

  /**
   * @param maxStepCount  the most steps a progress may have
   * @param numIntervals  the number of blocks of the busy bar
   * @param intervalTime  the time in ms the busy bar takes per block
   */
  public AbstractProgressDisplay(int maxStepCount, int numIntervals, int intervalTime)
  {
    model = new BoundedRangeModelImpl(0, Math.max(1, maxStepCount), 0);
    m_numIntervals = numIntervals;
    m_intervalTime = intervalTime;
  }

  public int getNumIntervals()
  {
    return m_numIntervals;
  }

  public int getIntervalTime()
  {
    return m_intervalTime;
  }

  protected abstract void layoutComponents();

  protected abstract void setMessage(String message);

  protected abstract void setBusyBarLabel(String label);

  protected abstract void _setMetersVisible(boolean visible);

  protected abstract void _setBusyEnabled(boolean enabled);

  public abstract boolean getChangeFloatsToTop();

  public abstract void setChangeFloatsToTop(boolean floats);

  /** Called when the progress shown ended with a throwable. */
  protected void foundThrowable(Progress progress)
  {
  }

  /** Called with the progress shown each time it changes, to show whether it failed. */
  protected void processThrowableState(Progress progress)
  {
  }

  public void setMetersVisible(boolean visible)
  {
    _setMetersVisible(visible);
  }

  public void setBusyEnabled(boolean enabled)
  {
    _setBusyEnabled(enabled);
  }

  /** Follows a progress from now on; it shows on top. */
  public void pushProgress(Progress progress)
  {
    synchronized (m_progresses)
    {
      if (m_progresses.contains(progress))
        return;
      m_progresses.addElement(progress);
    }
    progress.addProgressListener(this);
    show(progress);
  }

  /** The progresses followed, the one shown last. */
  public Progress[] getProgresses()
  {
    synchronized (m_progresses)
    {
      Progress[] p = new Progress[m_progresses.size()];
      m_progresses.copyInto(p);
      return p;
    }
  }

  public void progressChanged(Progress progress)
  {
    Progress top;
    synchronized (m_progresses)
    {
      if (progress.isCompleted())
      {
        m_progresses.removeElement(progress);
        progress.removeProgressListener(this);
      }
      else if (getChangeFloatsToTop() && m_progresses.removeElement(progress))
        m_progresses.addElement(progress);
      top = m_progresses.isEmpty() ? null : (Progress)m_progresses.lastElement();
    }
    if (progress.isCompleted() && progress.getThrowable() != null)
      foundThrowable(progress);
    show(top == null && progress.getThrowable() != null ? progress : top);
  }

  private void show(Progress progress)
  {
    if (progress == null || (progress.isCompleted() && progress.getThrowable() == null))
    {
      setBusyEnabled(false);
      setMetersVisible(false);
      model.setValue(0);
      return;
    }
    setMetersVisible(true);
    processThrowableState(progress);
    int total = progress.getTotalSteps();
    if (total > 0)
      model.setValue(model.getMinimum() + (model.getMaximum() - model.getMinimum()) * progress.getStep() / total);
    else
      model.setValue(model.getMinimum() + Math.round((model.getMaximum() - model.getMinimum()) * progress.getPercentage()));
    setMessage(progress.getProgressMessage());
    setBusyEnabled(!progress.isCompleted());
  }
}
