package oracle.apps.wps.gantt.common.service;

import oracle.apps.fnd.promise.discovery.CachingSubset;
import oracle.apps.wip.tcf.common.Request;
import oracle.apps.wps.gantt.common.data.TreeTemplate;

/**
 * This is sent to the server to request tree data for a subset.
 *
 * Response will be a TreeDataReply.
 *
 * @version $Header: TreeDataRequest.java 120.0 2005/05/24 17:47:22 noship $
 */

public class TreeDataRequest
	implements Request
{
	public static final String RCS_ID="$Header: TreeDataRequest.java 120.0 2005/05/24 17:47:22 rcsuser noship $";

	/**
	 * Both values are stored as given with no null check; toString prints them, so null shows as
	 * "null".
	 */
	public TreeDataRequest(CachingSubset subset, TreeTemplate template)
	{
		this.subset = subset;
		this.template = template;
	}

	public CachingSubset getCachingSubset()
	{
		return subset;
	}

	public TreeTemplate getTemplate()
	{
		return template;
	}

	public String getServiceClassName()
	{
		// The server finds the handler by this class name, so it must match the server class
		// exactly.
		return "oracle.apps.wps.gantt.server.service.TreeDataService";
	}

	public String toString()
	{
		return "TreeDataRequest[in subset " + subset + ", for " + template + "]";
	}

	private CachingSubset subset;
	private TreeTemplate template;
}
