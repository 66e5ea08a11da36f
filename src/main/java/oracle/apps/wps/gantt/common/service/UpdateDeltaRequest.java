package oracle.apps.wps.gantt.common.service;

import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.wip.tcf.common.Request;

/* This is sent to the server to force the delta(s) corresponding
 * to the PrimaryKey to be updated.
 *
 * @version $Header: UpdateDeltaRequest.java 120.0 2005/05/24 17:42:20 noship $
 */

public class UpdateDeltaRequest
	implements Request
{
	public static final String RCS_ID="$Header: UpdateDeltaRequest.java 120.0 2005/05/24 17:42:20 rcsuser noship $";

	// the key must be a PrimaryKey that has a standard
	// business object with the same name.
	public UpdateDeltaRequest(PrimaryKey key)
	{
		this.key = key;
	}

	public PrimaryKey getKey()
	{
		return key;
	}

	public String getServiceClassName()
	{
		// Must name the server handler class exactly, because the server resolves it by this
		// string.
		return "oracle.apps.wps.gantt.server.service.UpdateDeltaService";
	}

	public String toString()
	{
		return "UpdateDeltaRequest[" + key + "]";
	}

	private PrimaryKey key;
}
