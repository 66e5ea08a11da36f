/*
 * Holds one static task scheduler, named and set as a daemon once at class load, on which finite
 * scheduler tasks queue.
 */
package oracle.apps.wps.components.client.backend;

import oracle.ewt.thread.TaskScheduler;

public class BackendTaskScheduler
{
  public static final String RCS_ID =
    "$Header: BackendTaskScheduler.java 120.0 2005/05/24 17:49:52 appldev noship $";

  public static TaskScheduler scheduler = new TaskScheduler();

  static
  {
    scheduler.setDaemon(true);
    scheduler.setName("WPS backend task scheduler");
  }
}
