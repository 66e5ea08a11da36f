/*
 * Request implementation whose only behaviour is returning, as a fully qualified string, the name
 * of the service class meant to handle it.
 */
package oracle.apps.wps.gantt.common.service;

import oracle.apps.wip.tcf.common.Request;

public class AllExceptionsRequest implements Request {
	public final static String RCS_ID = 
	  "$Header: AllExceptionsRequest.java 120.0 2005/05/24 18:06:49 appldev noship $";

	public String getServiceClassName() 
        {
		return "oracle.apps.wps.gantt.server.service.AllExceptionsService";
	}
}
