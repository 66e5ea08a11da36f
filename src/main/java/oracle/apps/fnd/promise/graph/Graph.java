/*
 * Exposes a graph only through getSources, an Enumeration of its sources; nodes point back to it
 * through NodePromise.getGraph.
 */
package oracle.apps.fnd.promise.graph;

import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;

public interface Graph {
	public static final String RCS_ID =
		"$Header: Graph.java 115.6 2002/11/25 17:15:06 jdoe ship $";
	public static final boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.graph");

	Enumeration getSources();
}
