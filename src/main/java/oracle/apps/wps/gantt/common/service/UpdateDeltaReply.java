package oracle.apps.wps.gantt.common.service;

import java.io.Serializable;

/* This is sent back to the client after a UpdateDeltaRequest completes.
 *
 * @version $Header: UpdateDeltaReply.java 120.0 2005/05/24 18:06:41 noship $
 */

public class UpdateDeltaReply
	implements Serializable
{
	public static final String RCS_ID="$Header: UpdateDeltaReply.java 120.0 2005/05/24 18:06:41 rcsuser noship $";

	/**
	 * Carries no data; receiving it only signals that the delta update finished.
	 */
	public UpdateDeltaReply() {
	}

	public String toString()
	{
		return "UpdateDeltaReply";
	}
}
