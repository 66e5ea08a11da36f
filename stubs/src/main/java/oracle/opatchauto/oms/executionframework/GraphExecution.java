// Stand-in for the patching tool's execution framework (not part of this program). A graph runs from the root
// on top of the stack in the order of its links: a node runs once all the nodes linking to it have run, and
// the nodes after a failed one do not run. Failed operations gather in a queue until it is cleared.
package oracle.opatchauto.oms.executionframework;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.Stack;

import oracle.opatch.opatchsdk.OPatchPatch;
import oracle.opatchauto.core.graphlibrary.AdjacencyListGraph;
import oracle.opatchauto.core.graphlibrary.GraphVertex;
import oracle.opatchauto.oms.nodeframework.GenericNode;
import oracle.opatchauto.oms.opatchomslogger.OLogger;

public class GraphExecution {

	private static final Queue<NodeExecuteVisitor> failures = new LinkedList<NodeExecuteVisitor>();
	private static final List<GenericNode> executed = new ArrayList<GenericNode>();

	/** Runs the graph; with stopOnFailure, nothing runs after the first failure. Gives the failed operations. */
	public static Queue<NodeExecuteVisitor> executeGraphByOrderingLinks(AdjacencyListGraph graph, Stack<GenericNode> stack,
			boolean stopOnFailure, String host) {
		Set<GraphVertex> blocked = new HashSet<GraphVertex>();
		for (GenericNode node : order(graph, stack.pop())) {
			if (blocked.contains(node)) {
				blocked.addAll(graph.getAdjacentVertices(node));
				continue;
			}
			NodeExecuteVisitor op = node.getOperation();
			boolean ok = true;
			if (op != null) {
				OLogger.debug("Running node " + node + (host.isEmpty() ? "" : " on " + host));
				try {
					op.visit(node, Thread.currentThread());
					ok = !(op instanceof OperationErrorHandler) || ((OperationErrorHandler) op).isSuccess();
				} catch (RuntimeException e) {
					OLogger.printStackTrace(e);
					if (op instanceof OperationErrorHandler) {
						((OperationErrorHandler) op).setVertex(node);
						((OperationErrorHandler) op).setSuccess(false);
						if (((OperationErrorHandler) op).getExceptionTrace() == null)
							((OperationErrorHandler) op).setExceptionTrace(e);
					}
					ok = false;
				}
			}
			if (ok) {
				node.setExecuted(true);
				executed.add(node);
			} else {
				failures.add(op);
				blocked.addAll(graph.getAdjacentVertices(node));
				if (stopOnFailure)
					break;
			}
		}
		return failures;
	}

	/** The nodes reachable from the root, each after all the reachable nodes that link to it. */
	static List<GenericNode> order(AdjacencyListGraph graph, GenericNode root) {
		Map<GraphVertex, Integer> incoming = new HashMap<GraphVertex, Integer>();
		LinkedList<GraphVertex> todo = new LinkedList<GraphVertex>();
		todo.add(root);
		Set<GraphVertex> seen = new HashSet<GraphVertex>(todo);
		while (!todo.isEmpty())
			for (GraphVertex next : graph.getAdjacentVertices(todo.removeFirst())) {
				incoming.put(next, incoming.containsKey(next) ? incoming.get(next) + 1 : 1);
				if (seen.add(next))
					todo.add(next);
			}
		List<GenericNode> order = new ArrayList<GenericNode>();
		todo.add(root);
		while (!todo.isEmpty()) {
			GraphVertex v = todo.removeFirst();
			order.add((GenericNode) v);
			for (GraphVertex next : graph.getAdjacentVertices(v)) {
				incoming.put(next, incoming.get(next) - 1);
				if (incoming.get(next) == 0)
					todo.add(next);
			}
		}
		return order;
	}

	/** The numbered steps of the graph that have not run yet. */
	public static String getRemainSteps(OPatchPatch[] patches, AdjacencyListGraph graph, Stack<GenericNode> stack) {
		StringBuilder s = new StringBuilder();
		if (patches != null) {
			List<String> ids = new ArrayList<String>();
			for (OPatchPatch p : patches)
				ids.add(p.getPatchId());
			s.append("Sub-patch(es): ").append(String.join(", ", ids)).append("\n");
		}
		int n = 0;
		for (GenericNode node : order(graph, stack.pop()))
			if (!node.isExecuted() && node.getStep() != null)
				s.append(++n).append(". ").append(node.getStep()).append("\n");
		return s.toString();
	}

	public static void printErrorNodesMessage(Queue<NodeExecuteVisitor> queue) {
		for (NodeExecuteVisitor op : queue)
			if (op instanceof OperationErrorHandler) {
				OperationErrorHandler h = (OperationErrorHandler) op;
				OLogger.println("  " + h.getName() + (h.getVertex() == null ? "" : " (" + h.getVertex() + ")")
						+ (h.getExceptionTrace() == null ? "" : ": " + h.getExceptionTrace().getMessage()));
			}
	}

	public static void clearFailureQueue() {
		failures.clear();
	}

	/** Puts back the changes of the nodes that have run, the last first. */
	public static void restoreExecutedNode() {
		for (int i = executed.size() - 1; i >= 0; i--)
			if (executed.get(i).getRestore() != null)
				executed.get(i).getRestore().run();
		executed.clear();
	}
}
