// Stand-in for oracle.ewt.timer.Timer, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.timer;

/** Runs a Runnable once, after a delay, on a thread of its own; cancel() stops a pending run. */
public class Timer
{
  private final Runnable _target;
  private java.util.Timer _timer;

  public Timer(Runnable target)
  {
    _target = target;
  }

  public synchronized void schedule(long delay)
  {
    cancel();
    _timer = new java.util.Timer(true);
    _timer.schedule(new java.util.TimerTask()
    {
      public void run()
      {
        _target.run();
      }
    }, Math.max(0, delay));
  }

  public synchronized void cancel()
  {
    if (_timer != null)
      _timer.cancel();
    _timer = null;
  }

  /** Runs the target every interval milliseconds, the first run after one interval, until kill(). */
  public Timer(Runnable target, long interval)
  {
    _target = target;
    _timer = new java.util.Timer(true);
    _timer.schedule(new java.util.TimerTask()
    {
      public void run()
      {
        _target.run();
      }
    }, interval, interval);
  }

  public void kill()
  {
    cancel();
  }
}
