/*
 * Request that names one job through a public JobPrimaryKey field and is addressed to the server
 * ReloadJobDataService class. The constructor sets the field, but it stays reassignable
 * afterwards.
 */
package oracle.apps.wps.gantt.common.service;

import oracle.apps.wip.tcf.common.Request;
import oracle.apps.wps.gantt.common.data.JobPrimaryKey;

/**
 * Reload the data of a single job.
 **/
public class ReloadJobDataRequest
        implements Request
{
    public final static String RCS_ID = "$Header: ReloadJobDataRequest.java 120.0 2005/05/24 17:38:32 appldev noship $";

    public JobPrimaryKey job;

    public ReloadJobDataRequest( JobPrimaryKey job_ )
    {
        job = job_;
    } // ReloadJobDataRequest

    public String getServiceClassName()
    {
        return "oracle.apps.wps.gantt.server.service.ReloadJobDataService";
    }

    public String toString()
    {
        // Shows the key through its own toString; a null key prints as "null".
        return "ReloadJobDataRequest[" + job + "]";
    }

} // ReloadJobDataRequest
