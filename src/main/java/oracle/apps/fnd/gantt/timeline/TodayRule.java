package oracle.apps.fnd.gantt.timeline;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timelineManager.TimelineManager;
import oracle.apps.fnd.util.graphics.EventUtils;
import oracle.ewt.thread.Task;
import oracle.ewt.thread.TaskEvent;
import oracle.ewt.thread.TaskScheduler;

/**
 * A Rule that always points to the current time
 *
 */
public class TodayRule extends Rule {
  // Source control Id String
  public static final String RCS_ID =
    "$Header: TodayRule.java 115.10 2005/07/13 18:06:37 jdoe ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.gantt.timeline");
  /**
   * Milliseconds added to the system clock in getTime(); 0 means the rule shows real time.
   */
  private long skew;
  /**
   * Pixels of movement before a "Time" event fires. The first constructor uses 1.
   * Double.POSITIVE_INFINITY turns the timer off entirely.
   */
  private double positionChangeUntilUpdate;
  private TimelineManager manager;


  /**
   * Creates a new <code>TodayRule</code> instance.
   *
   * @param manager the <code>TimelineManager</code> that this rule
   * will be used in.
   */
  public TodayRule(TimelineManager manager) {
    super(manager);
    this.manager = manager;
    this.skew = 0;
    this.positionChangeUntilUpdate = 1;
  }

  /**
   * Frees all our internal resources
   */
  public void destroy() {
    if(_scaleListener != null)
      manager.removePropertyChangeListener(_scaleListener);
    manager = null;
    _scaleListener = null;
    TaskScheduler.getDefaultTaskScheduler().cancel(_task);
    _task   = null;

    super.destroy();
  }

  /**
   * Creates a new <code>TodayRule</code> instance.
   *
   * @param manager the <code>TimelineManager</code> that this rule will be used
   * in.
   * @param skew The number of milliseconds that the rule should
   * be skewed from actual system time. Caution, a TodayRule with a
   * skew != 0 is a LiarRule.
   * @param positionChangeUntilUpdate a double giving the approximate number of
   * pixels of movement required before property change listeners
   * listening for changes in time will be notified. The number is an
   * approximation because the timer that runs repainting the rule is run at
   * intervals and the movement will be accrued by checking the time and
   * seeing how much it has changed.
   *
   * If it is set to <code>Double.POSITIVE_INFINITY</code>, than the rule
   * will not attempt to update itself and property change listeners will not
   * be notified.
   */
  public TodayRule(TimelineManager manager,
                   long            skew,
                   double          positionChangeUntilUpdate)
  {
    super(manager);
    this.manager = manager;
    this.skew    = skew;
    this.positionChangeUntilUpdate = positionChangeUntilUpdate;
  }

  private Task _task;
  /**
   * Count of listeners added. The timer and the scale listener exist only while this is above
   * zero.
   */
  private int listeners;

  private PropertyChangeListener _scaleListener;

  /**
   * Adds a listener for property changes to this rule.  If
   * the time is 'ticking' and giving updates (and not set to
   * Double.POSITIVE_INFINITY in positionChangeUntilUpdate)
   * then a Task will be created to constantly check the time and
   * fire a property change event if enough movement has happened.
   */
  public void addPropertyChangeListener(PropertyChangeListener listener) {
    super.addPropertyChangeListener(listener);
    // With an infinite threshold no task is created, but the count still rises so that removals
    // stay balanced.
    if(positionChangeUntilUpdate != Double.POSITIVE_INFINITY) {
      // Only the first listener starts the timer; later listeners share it.
      if(listeners == 0) {
        final OurRunnable runnable = new OurRunnable();
        _task = new Task() {
          public void runTask(TaskEvent te) {
            // The tick is moved to the event thread so that the time is read and events are fired
            // there.
            EventUtils.invokeLater(runnable);
          }
        };

        TaskScheduler scheduler = TaskScheduler.getDefaultTaskScheduler();
        scheduler.schedule(_task, 0);

        _scaleListener = new PropertyChangeListener() {
          public void propertyChange(PropertyChangeEvent evt) {
            // Identity comparison against the literal; a change of scale changes how long one
            // pixel takes, so the task is run again at once.
            if(evt.getPropertyName() == "Scale") {
              scheduler.schedule(_task, 0);
            }
          }
        };

        manager.addPropertyChangeListener(_scaleListener);
      }
    }
    listeners++;
  }

  private class OurRunnable implements Runnable {
    private long lastTime;

    OurRunnable() {
      lastTime = getTime();
    }

    public void run() {
      // After destroy() or after the last listener is removed, a pending tick does nothing and
      // does not reschedule.
      if(manager == null || _task == null)
        return;

      // Milliseconds that equal positionChangeUntilUpdate pixels. For example, a threshold of 1 at
      // a scale of 0.01 pixels per ms gives 100 ms.
      int  timeForOnePixel =
         (int)(positionChangeUntilUpdate / manager.getScale());

      // Checking twice per threshold period keeps the movement near the threshold. With 100 ms per
      // pixel this is 50 ms.
      int rescheduleTime = timeForOnePixel / 2;
      long currentTime = getTime();
      // Rescheduling stops once the next tick would fall outside the visible span. A scale
      // listener event starts it again.
      if((currentTime + rescheduleTime) <= manager.getEndingTime() &&
         (currentTime + rescheduleTime) >= manager.getStartingTime())
      {
        // The old value is the previous reading and the new value is stored as the next old value.
        firePropertyChange("Time",new Long(lastTime),new Long(lastTime = getTime()));
        TaskScheduler.getDefaultTaskScheduler().
            schedule(_task, rescheduleTime);
      }
    }
  }

  /**
   * Removes a change listener from the rule.  If the listen count
   * is 0 then property change events will no longger be fired.
   * Also, the Task which was constantly checking for significant
   * change is cancelled.
   */
  public void removePropertyChangeListener(PropertyChangeListener listener) {
    super.removePropertyChangeListener(listener);
    // The count can drop below zero if remove is called more often than add; the <= test still
    // stops the timer.
    listeners--;
    if((_task != null)&&(listeners <= 0)) {
      TaskScheduler.getDefaultTaskScheduler().cancel(_task);
      _task = null;
      manager.removePropertyChangeListener(_scaleListener);
    }
  }

  // javadoc inherited from parent class defintion
  public long getTime() {
    return System.currentTimeMillis() + skew;
  }

  /**
   * Sets the time to be pointed to by this rule.
   * Does NOTHING and throws an IllegalAccessError to indicate this
   * is not allowed.
   */
  public void setTime(long millis) {
    // The time always follows the clock plus skew, so setting it is rejected.
    throw new IllegalAccessError("oracle.apps.wip.toolkit.Timeline.TodayRule.setTime()");
  }
}
