package oracle.apps.wps.gantt.common.service;

import java.io.Serializable;

/* This is sent back to the client after a transaction completes (or
 * fails).
 *
 * @version $Header: TransactionReply.java 120.0 2005/05/24 17:47:31 noship $
 */

public class TransactionReply
	implements Serializable
{
	public static final String RCS_ID="$Header: TransactionReply.java 120.0 2005/05/24 17:47:31 rcsuser noship $";

	/**
	 * Carries no data; its arrival alone tells the client the transaction finished, so the
	 * no-argument constructor is all serialization needs.
	 */
	public TransactionReply() {
	}

	public String toString()
	{
		return "TransactionReply";
	}
}
