/*
 * Request for one job's update, keyed by a wipEntityId that the constructor writes over the
 * field's -1 default.
 */
package oracle.apps.wps.resgantt.common.service;

import oracle.apps.wip.tcf.common.Request;

public class JobUpdateRequest implements Request
{

  public static final String RCS_ID = "$Header: JobUpdateRequest.java 120.0 2005/05/24 17:39:52 appldev noship $";

  public JobUpdateRequest(long wipEntityId) {
    this.wipEntityId = wipEntityId;
  }


  public String getServiceClassName()
  {
    return "oracle.apps.wps.resgantt.server.service.JobUpdateService";
  }

    /**
     * Returns only the entity ID as decimal text.
     */
    public String toString()
    {
        return new Long(wipEntityId).toString();
    }

  public long wipEntityId = -1;

}
