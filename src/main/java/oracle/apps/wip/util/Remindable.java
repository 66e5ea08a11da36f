package oracle.apps.wip.util;

/**********************************************************************
 * Indicates that an object is able to be reminded by a {@link Reminder}.
 * 
 */
public interface Remindable
{
  public final static String RCS_ID = 
    "$Header: Remindable.java 120.0 2005/05/25 08:06:24 appldev noship $";
    
  /**
   * Notifies this object that the {@link Reminder} has expired
   * its delay period and that its remember method has been called.
   * 
   * @param   reminder        the reminder that expired
   */
  public void remember(Reminder reminder);
}
