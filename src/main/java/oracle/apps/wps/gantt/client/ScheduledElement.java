/*
 * Mutable holder that pairs an element's PrimaryKey with a start and an end time as longs; nothing
 * checks that the start comes before the end.
 */
package oracle.apps.wps.gantt.client;

import oracle.apps.fnd.promise.PrimaryKey;

/**
 * An element with its scheduled starting and ending time.
 */
public class ScheduledElement 
{
  public static final String RCS_ID= "$Header: ScheduledElement.java 120.0 2005/05/24 18:10:52 appldev noship $";
  public PrimaryKey element;
  public long startingTime;
  public long endingTime;

  public ScheduledElement() {}
  /**
   * Arguments fill element, startingTime and endingTime in that order.
   */
  public ScheduledElement( PrimaryKey e, long s, long ed ) {
    element= e; startingTime = s; endingTime= ed;
  }
  public String toString() {
    return "ScheduledElement["+element+
      ": "+startingTime+"-"+endingTime+"]";
  }
}
