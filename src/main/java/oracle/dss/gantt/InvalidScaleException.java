/*
 * Checked exception that GanttCalendar.convertScale throws when given an unrecognized scale name
 * or index.
 */
package oracle.dss.gantt;

public class InvalidScaleException extends Exception
{                                           
  public InvalidScaleException(String msg)
  {
    super(msg);
  }
}
