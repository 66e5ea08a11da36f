/*
 * Holds one solved element's key with its start and end times as public fields; toString prints
 * them as key: start-end.
 */
package oracle.apps.wps.components.client;

import oracle.apps.fnd.promise.PrimaryKey;

/**
  The ScheduledElement class stores information on any given element
  once the problem is solved.
**/
public class ScheduledElement {
  public static final String RCS_ID =
    "$Header: ScheduledElement.java 120.0 2005/05/24 18:00:22 appldev noship $";

  public PrimaryKey element;
  public long startingTime;
  public long endingTime;

  /**
   * The no-argument constructor leaves element null and both times zero.
   */
  public ScheduledElement() {
  }

  public ScheduledElement(PrimaryKey element, long startingTime, long endingTime) {
    this.element = element;
    this.startingTime = startingTime;
    this.endingTime = endingTime;
  }

  public String toString() {
    return "ScheduledElement[" + element + ": " + startingTime + "-" + endingTime + "]";
  }
}
