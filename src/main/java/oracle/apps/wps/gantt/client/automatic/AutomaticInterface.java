/*
 * Declares a user interface region for automatic rescheduling: setEntity takes a job key with a
 * templated node promise, and getEntity returns a job key.
 */
package oracle.apps.wps.gantt.client.automatic;

import oracle.apps.fnd.promise.graph.template.TemplatedNodePromise;
import oracle.apps.wip.userInterface.client.UserInterfaceRegion;
import oracle.apps.wps.gantt.common.data.JobPrimaryKey;

/**
 * User interface region for automatically rescheduling a job entity.
 */
public interface AutomaticInterface extends UserInterfaceRegion {
  public final static String RCS_ID="$Header: AutomaticInterface.java 120.0 2005/05/24 17:41:28 appldev noship $";

  public void setEntity(JobPrimaryKey pk, TemplatedNodePromise info);
  public JobPrimaryKey getEntity();

}
