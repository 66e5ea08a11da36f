/*
 * Request that carries a primary key and a manual flag, both set once by the constructor and read
 * through getters, and names the server LockService class.
 */
package oracle.apps.wps.gantt.common.service;

import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.wip.tcf.common.Request;

/**
 * Lock request for a primary key.
 **/

public class LockRequest
	implements Request
{
	public final static String RCS_ID = "$Header: LockRequest.java 120.0 2005/05/24 17:40:37 appldev noship $";

	private PrimaryKey key;
	private boolean isManual;

	public LockRequest(PrimaryKey key, boolean isManual)
	{
		this.key = key;
		this.isManual = isManual;
	}

	public PrimaryKey getKey()
	{
		return key;
	}

	public boolean isManual()
	{
		return isManual;
	}

	public String getServiceClassName()
	{
		return "oracle.apps.wps.gantt.server.service.LockService";
	}

	public String toString()
	{
		// String concatenation prints a null key as "null" rather than throwing.
		return "LockRequest[" + key + "]";
	}

}
