package oracle.apps.wps.components.common.service;

import oracle.apps.wip.tcf.common.Request;

/**
* Requests a list of all the sales orders associated
* with the specified job.
* @see oracle.apps.wps.components.server.service.JobSalesOrderLinesService
* @see JobSalesOrderLinesReply
*/
public class JobSalesOrderLinesRequest implements Request
{
    public static final String RCS_ID =
      "$Header: JobSalesOrderLinesRequest.java 120.0 2005/05/24 17:41:44 appldev noship $";

    /**
    * Constructor.
    * @param wipEntityId identifies job
    */
    public  JobSalesOrderLinesRequest(long wipEntityId)
    {
        this.wipEntityId =  wipEntityId;
    }

    public String getServiceClassName()
    {
        return "oracle.apps.wps.components.server.service.JobSalesOrderLinesService";
    }

    /**
     * -1 is overwritten by the only constructor, so every request carries the caller's id.
     */
    public long wipEntityId = -1;

} // JobSalesOrderLinesRequest
