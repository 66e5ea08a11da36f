package oracle.apps.wip.util;

/**********************************************************************
 * A mechanism by which the {@link Remindable#remember(Reminder)}
 * may be invoked after a specified time period.<br>
 * 
 */
public class Reminder extends Thread
{
  public static final String RCS_ID =
    "$Header: Reminder.java 120.0 2005/05/25 08:18:03 appldev noship $";
    
  /**
   * Creates a reminder that, when set, may invoke the specified
   * object's remember method after a specified time period.
   * 
   * @param   object          object to remind
   */
  public Reminder(Remindable object)
  {
    target = object;
    waitTime = 0;
    requestID = 0;
    start();
  }
  
  
  /**
   * Indicates that the {@link Remindable#remember(Reminder)} method
   * should be called after the specified time period has expired,
   * unless a new request arrives before the expiration.
   * 
   * @param   milliseconds    delay before reminding; 0 cancels
   */
  public void set(int milliseconds)
  {
    synchronized (this)
    {
      // update request ID
      requestID = requestID == Integer.MAX_VALUE ? 0 : requestID + 1;
      
      // set delay time
      waitTime = milliseconds;
      
      // notify background thread to wake up
      notify();
    }
  }
  
  
  // Runnable methods

  public void run()
  {
    while (true)
    {
      // wait for the set amount of time, then call the reminder method
      int localRequestID;
      int localWaitTime;
      
      // get the current reminder settings
      synchronized(this)
      {
        localRequestID = requestID;
        localWaitTime = waitTime;
        try 
        { 
          wait(localWaitTime); 
        }
        catch (InterruptedException ex) {}
      }
      if (localWaitTime != 0)
      {
        // call the remember method if no new request has been made
        synchronized(target)
        {
          synchronized(this)
          {
            if (requestID == localRequestID)
            {
              waitTime = 0;
              target.remember(this);
            }
          }
        }
      }
    }
  }
  
  // Members
  
  Remindable target;
  int waitTime;
  int requestID;
}
