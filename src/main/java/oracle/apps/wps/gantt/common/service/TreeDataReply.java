package oracle.apps.wps.gantt.common.service;

import java.io.Serializable;

import oracle.apps.wps.gantt.common.data.TreeIntermediate;

/**
 * This is sent back to the client to provide status updates
 * on reading in the progress.
 *
 * @version $Header: TreeDataReply.java 120.0 2005/05/24 17:32:31 noship $
 */

public class TreeDataReply
	implements Serializable
{
	public static final String RCS_ID="$Header: TreeDataReply.java 120.0 2005/05/24 17:32:31 rcsuser noship $";

	/**
	 * The result of the calculation, or null if we aren't done yet.
	 */
	public TreeIntermediate[] results;

	/**
	 * Indicates whether the server has finished reading in
	 * all of the requested items.
	 */
	public boolean finished;

	/**
	 * Indicates how much progress has been made reading the subset.
	 */
	public float fraction;

	/**
	 * The total number of top-levels
	 */
	public int total;

	/**
	 * Fields are public and start as null, false, 0 and 0; the sender fills them, and results
	 * stays null until the read is done.
	 */
	public TreeDataReply() {
	}

	public String toString()
	{
		// Kept short on purpose, since results may hold many tree entries that would flood logs.
		return "TreeDataReply[too much stuff to show]";
	}
}
