/*
 * Request that carries a center JobComparableChunk and a ViewBy filter in public fields, which the
 * empty constructor leaves null. It names the server FilterService class by a fixed literal.
 */
package oracle.apps.wps.gantt.common.service;

import oracle.apps.wip.tcf.common.Request;
import oracle.apps.wps.gantt.common.cache.JobComparableChunk;
import oracle.apps.wps.gantt.common.data.ViewBy;

public class FilterRequest
	implements Request
{

	public FilterRequest()
	{
	}

	public final static String RCS_ID = "$Header: FilterRequest.java 120.0 2005/05/24 17:48:35 appldev noship $";

	public JobComparableChunk center;
	public ViewBy filter;

	public String getServiceClassName()
	{
		return "oracle.apps.wps.gantt.server.service.FilterService";
	}

}
