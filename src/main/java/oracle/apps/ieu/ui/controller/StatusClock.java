package oracle.apps.ieu.ui.controller;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.Logger;

/** 
 * Class that handles the status updates. A timer counts the time for which
 * the current call was in a given state ie Active, Break.
 */
public class StatusClock
{
  public final static String RCS_ID = 
    "$Header: StatusClock.java 115.0.11510.1 2004/11/09 16:35:17 appldev noship $";
  public final static boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.controller");
  private static String CLASS = "StatusClock: ";
  private SingleWorkControllerImpl m_controller;
  private Object m_statusLock = new Object();
  /**
   * Cleared only by dispose, which makes the runner thread end.
   */
  private boolean m_callRunning = true;
  private boolean m_callOn = false;
  private int m_callStatus;
  private long m_timerStart;

  /**
   * Background task that refreshes the call timer every second
   * while a call is on.
   */
  private class StatusRunner
    implements Runnable
  {
    public StatusRunner() { }

    /**
     * Main thread.
     */
    public void run()
    {


      // m_callRunning and m_callOn are read under m_statusLock, so changes made through the
      // synchronized setters are seen by this thread.
      while (m_callRunning)
      {
        synchronized (m_statusLock)
        {
          if (!m_callOn)
          {
            try
            {
              // Sleeps until the call is turned on, the timer is reset, or dispose wakes it; any
              // wakeup just re-checks the flags.
              m_statusLock.wait();
            }
            catch (Exception e)
            {}
          }

          // Refreshes about once a second; resetTimer and setCallOff notify the lock to wake it
          // early, so a new state shows at once.
          while (m_callOn && m_callRunning)
          {
            long currTime = System.currentTimeMillis();
            String timerStr = runTimer( currTime, m_timerStart );

            // These calls run while m_statusLock is held, so the controller must not wait on this
            // clock from another thread inside them.
            m_controller.setCallTimerStr(timerStr);
            m_controller.setStatus();
            try
            {
              m_statusLock.wait(1000); // Wait up to 1 second.
            }
            catch (Exception e)
            { }
          }
        }
      }
    }
  }


  public StatusClock(SingleWorkControllerImpl controller)
  {
    m_controller = controller;
  }

  /**
   * Starts the status clock thread.
   */
  public void startStatusClock()
  {
    // Each call starts another runner thread, so it is meant to be called once per clock.
    Thread runner = new Thread(new StatusRunner());
    runner.start();
  }

  /**
   * Sets the internal call on flag.
   */
  public void setCallOn()
  {
    synchronized (m_statusLock)
    {
      m_callOn = true;
      m_statusLock.notify();
    }
  }

  /**
   * Turns off internal call status flag.
   */
  public void setCallOff()
  {
    synchronized (m_statusLock)
    {
      m_callOn = false;
      Logger.writeInfo(CLASS, "Stopping status clock");
      m_statusLock.notify();
    }
  }

  /**
   * Resets timer by resetting timerStart to current time.
   */
  public void resetTimer()
  {
    synchronized (m_statusLock)
    {
      m_timerStart = System.currentTimeMillis();
      m_statusLock.notify();
    }
  }

  /**
   * Sets the current status.
   * @param callStatus  The call status.
   */
  public void setCallStatus(int callStatus)
  {
    // Written without the lock; -1 blanks the display, 0 and 3 start the clock, 1 and 2 only
    // change the text.
    m_callStatus = callStatus;
    switch (m_callStatus)
    {
      case -1:
        setCallOff();
        m_controller.setBlankStatus();
        break;
      case 0:
        m_controller.setIdleStatusStr();
        if (!m_callOn) setCallOn();
        break;
      case 3:
        m_controller.setBreakStatusStr();
        if (!m_callOn) setCallOn();
        break;
      case 1:
        m_controller.setWaitStatusStr();
        break;
      case 2:
        m_controller.setActiveStatusStr();
        break;
    } // Switch
    // Every change of status, including -1, restarts the elapsed time from zero.
    resetTimer();

  }

  /**
   * Frees up resources held by this class.
   */
  public void dispose()
  {
    synchronized (m_statusLock)
    {
      m_callRunning = false;
      m_statusLock.notify();
    }
  }
  
  /**
   * Formats the time elapsed between two instants.
   * @param currentTime Current time in milliseconds.
   * @param startTime Time in milliseconds the timer was started at.
   * @return string-Format is "HH:MM:SS"
   */
  public String runTimer( long currentTime, long startTime )
  {
    
    // Whole seconds only; a start time later than the current time gives negative parts. Example:
    // 3725000 ms becomes 3725 s, shown as "01:02:05".
    long totalSec = (currentTime - startTime) / 1000L;
    long remainder;
    int hour;
    int min;
    int sec;
    hour = (int)(totalSec/(3600));    // 3600 = 60 * 60;
    remainder = totalSec % 3600;
    min = (int) ( remainder / 60 );
    sec = (int) ( remainder % 60 );
    String firstPad = "0";
    String minPad = "0";
    String secPad= "0";
    
    // Check if hours, min, sec are 10 or greater
    // in which case we know that number is two
    // digits long. 
    // This would make the string length 2 or 
    // more.
    // Do not pad with 0s when hour, min, etc is
    // 10 or greater, because the 10s digit
    // will pad itself.
    if (String.valueOf(hour).length() > 1) firstPad = "";
    if (String.valueOf(min).length() > 1 ) minPad = "";
    if (String.valueOf(sec).length() > 1 ) secPad= "";
    return new StringBuffer(firstPad).append(hour).append(":")
                                     .append(minPad).append(min)
                                     .append(":").append(secPad)
                                     .append(sec).toString();
  }  
}
