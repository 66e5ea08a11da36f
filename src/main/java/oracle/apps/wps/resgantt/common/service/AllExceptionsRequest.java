package oracle.apps.wps.resgantt.common.service;

import oracle.apps.wip.tcf.common.Request;

/**
 * This guy will get the exception status for all jobs.
 */
public class AllExceptionsRequest implements Request
{
    public static final String RCS_ID = "$Header: AllExceptionsRequest.java 120.0 2005/05/24 17:38:50 appldev noship $";

 /**
  * Return the name of the compute class on the server that will process this request.
  */
  public String getServiceClassName ()
  {
    // The server loads the service by this fully qualified name, so renaming or moving that class
    // breaks the request without a compile error.
    return "oracle.apps.wps.resgantt.server.service.AllExceptionsService";
  }
}
