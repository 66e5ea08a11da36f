package oracle.apps.wps.gantt.common.service;

import oracle.apps.wip.tcf.common.Request;

/* This is sent to the server to ask for a transaction to be committed or
 * rolled back.
 *
 * @version $Header: TransactionRequest.java 120.0 2005/05/24 17:29:28 noship $
 */

public class TransactionRequest
	implements Request
{
	public static final String RCS_ID="$Header: TransactionRequest.java 120.0 2005/05/24 17:29:28 rcsuser noship $";

	/**
	 * Type codes for the constructor; nothing checks the value, so any other int is passed through
	 * unchanged.
	 */
	public static final int COMMIT = 0;
	public static final int ROLLBACK = 1;
	public static final int COMMIT_NO_REFRESH = 2;
	public static final int POST = 3;

	private int type;

	public TransactionRequest(int type)
	{
		this.type = type;
	}

	public int getType()
	{
		return type;
	}

	/**
	 * The server picks the handling class by this name, so renaming or moving that class breaks
	 * every request of this kind.
	 */
	public String getServiceClassName()
	{
		return "oracle.apps.wps.gantt.server.service.TransactionService";
	}

	public String toString()
	{
		return "TransactionRequest";
	}
}
