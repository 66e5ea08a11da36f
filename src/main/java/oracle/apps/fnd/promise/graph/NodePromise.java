/*
 * Defines a graph node reached through a promise: its degree, edge-indexed moves, edge presence
 * checks, data and owning graph. All four node-reading calls can throw ReferenceException, while
 * getGraph and copy cannot.
 */
package oracle.apps.fnd.promise.graph;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.Promise;
import oracle.apps.fnd.promise.ReferenceException;

public interface NodePromise
	extends Promise
{
	public static final String RCS_ID =
		"$Header: NodePromise.java 115.6 2002/11/25 17:15:23 jdoe ship $";
	public static final boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.graph");

	public int getDegree()
		throws ReferenceException;

	public NodePromise moveToNode(int whichEdge)
		throws ReferenceException;

	public boolean isNodePresentOnEdge(int whichEdge)
		throws ReferenceException;

	public Graph getGraph();

	public NodePromise copy();

	public Object getData()
		throws ReferenceException;
}
