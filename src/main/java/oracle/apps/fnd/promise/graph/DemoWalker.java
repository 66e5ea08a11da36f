/*
 * Runs an interactive console walk over a graph. Starting at the given node, it prints the node's
 * data, reads an edge index from standard input and follows that edge. The walk ends at a node of
 * degree zero, at end of input, on a read error or when the user types Q.
 */
package oracle.apps.fnd.promise.graph;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.ReferenceException;

/**
 Helper class for walking a graph.
 */
public class DemoWalker {
	public static final String RCS_ID =
		"$Header: DemoWalker.java 115.6 2002/11/25 17:14:59 jdoe ship $";
	public static final boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.graph");

	/**
	 * Reset to the start node by each startWalking call, then advanced one edge per accepted move.
	 */
	private NodePromise currentPromise;
	
	public DemoWalker() {
	}
	
	public void startWalking(Graph myGraph, NodePromise startPoint,
		boolean printObjectInfo) {
		try {
			int movement, nodeDegree;
			String buffer;
			
			currentPromise = startPoint;

			BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
			
			while (true) {
				System.out.print("Node data: " + currentPromise.getData());
				if (printObjectInfo)
					System.out.println("\t" + currentPromise.getClass());
				else
					System.out.println("");
	
				// A degree of zero means the node has no edges to offer, so the loop stops here
				// instead of prompting for an empty range.
				nodeDegree = currentPromise.getDegree(); 
	
				if (nodeDegree == 0) {
					System.out.println("Stuck at a sink.  Exiting...");
					break;
				}
	
				System.out.print("    Move to [0-" + (nodeDegree - 1) + "]> ");
				
				try {
					buffer = in.readLine();
				} catch (IOException e) {
					buffer = null;
				}

				// End of input or a read failure ends the walk as well
				if (buffer == null || buffer.toUpperCase().equals("Q"))
					break;
				
				// Any text that is not an integer, such as "x", is treated as a request for edge
				// 0.
				try {
					movement = Integer.parseInt(buffer);
				} catch (RuntimeException f) {
					movement = 0;
				}
				
				// Clamps the choice into 0..degree-1; with degree 3, input 7 becomes 2 and input
				// -4 becomes 0.
				movement = Math.min(movement, currentPromise.getDegree() - 1);
				movement = Math.max(0, movement);

				// Edges that were never set lead nowhere; the walk then stays on the current node.
				if (!currentPromise.isNodePresentOnEdge(movement)) {
					System.out.println("Edge " + movement + " leads nowhere.  Staying put.");
					continue;
				}
				currentPromise = currentPromise.moveToNode(movement);
			}
		} catch (ReferenceException e) {
			System.out.println("Reference exception hit.  Bailing");
			e.printStackTrace();
		}
	}
}
