/*
 * Request that names one job by its JobPrimaryKey and is addressed to the server
 * JobExceptionService class by a fixed literal.
 */
package oracle.apps.wps.gantt.common.service;

import oracle.apps.wip.tcf.common.Request;
import oracle.apps.wps.gantt.common.data.JobPrimaryKey;

/**
 * Request the list of exceptions for a single job.
 */

public class JobExceptionRequest
        implements Request

{
    public final static String RCS_ID = "$Header: JobExceptionRequest.java 120.0 2005/05/24 17:39:17 appldev noship $";

    public final JobPrimaryKey job;

    public JobExceptionRequest( JobPrimaryKey job_ )
    {
        // The key is assigned once and never checked for null, so a null job passes through to
        // whatever reads the request.
        job = job_;
    } // JobExceptionRequest

    public String getServiceClassName()
    {
        return "oracle.apps.wps.gantt.server.service.JobExceptionService";
    }

} // JobExceptionRequest
