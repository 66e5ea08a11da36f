// Stand-in for the patching tool's execution framework (not part of this program): the operation of a graph
// node, visited with the node and the thread that runs it.
package oracle.opatchauto.oms.executionframework;

public interface NodeExecuteVisitor {

	void visit(Object vertex, Object thread);
}
