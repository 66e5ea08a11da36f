/*
 * Runs five Reminder threads against one target that re-arms whichever reminder fires. After
 * enough reminders it cancels and re-arms them all, and their later calls are ignored.
 */
package oracle.apps.wip.util;

public class Reminder_Test implements Remindable
{
  public static final String RCS_ID =
    "$Header: Reminder_Test.java 120.0 2005/05/24 19:02:57 appldev noship $";

  static int N_REMINDERS = 5;
  static int OVERALL_INTERVAL = 5000;
  static int N_TOTAL_REMIND_TIMES = 10;
  
  public synchronized void remember(Reminder reminder)
  {
    if (done)
    {
      return;
    }
    // The post-increment compares the old count, so calls 1 to 11 see 0 to 10 and re-arm. The 12th
    // call sees 11 and ends the test.
    if (nTimesReminded++ > N_TOTAL_REMIND_TIMES)
    {
      done = true;
      for (int i = 0; i < N_REMINDERS; i++)
      {
        // Setting 0 cancels pending requests. The following 1000 ms requests fire later, but
        // remember returns at once because done is set.
        reminders[i].set(0);
      }
      for (int i = 0; i < N_REMINDERS; i++)
      {
        reminders[i].set(1000);
      }
    }
    else
    {    
      reminder.set(OVERALL_INTERVAL);
    }
  }
  
  public Reminder_Test()
  {
    for (int i = 0; i < N_REMINDERS; ++i)
    {
      reminders[i] = new Reminder(this);
      reminders[i].set(OVERALL_INTERVAL);
      try 
      {
        // Staggers the start times by 1000 ms (5000 / 5), so the five reminders fire at different
        // moments.
        Thread.sleep(OVERALL_INTERVAL / N_REMINDERS); 
      }
      catch (InterruptedException ex) {}
    }
    
    try { Thread.sleep(20000); } catch (InterruptedException ex) {}
    for (int i = 0; i < N_REMINDERS; ++i) reminders[i].stop();
  }
    
  public static void main(String[] args)
  {
    new Reminder_Test();
  }
  
  int nTimesReminded = 0;
  boolean done = false;
  Reminder[] reminders =
    new Reminder[N_REMINDERS];
}
