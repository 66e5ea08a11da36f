// Stand-in for the patching tool's node framework (not part of this program): a node of an execution graph,
// with the operation that runs it, the step it stands for in the session's list of steps, and, once run, what
// puts its change back.
package oracle.opatchauto.oms.nodeframework;

import oracle.opatchauto.core.graphlibrary.GraphVertex;
import oracle.opatchauto.oms.executionframework.NodeExecuteVisitor;

public class GenericNode extends GraphVertex {

	private final String step;
	private final NodeExecuteVisitor operation;
	private boolean executed;
	private Runnable restore;

	public GenericNode(String name, String step, NodeExecuteVisitor operation) {
		super(name);
		this.step = step;
		this.operation = operation;
	}

	public String getStep() {
		return step;
	}

	public NodeExecuteVisitor getOperation() {
		return operation;
	}

	public boolean isExecuted() {
		return executed;
	}

	public void setExecuted(boolean executed) {
		this.executed = executed;
	}

	public Runnable getRestore() {
		return restore;
	}

	public void setRestore(Runnable restore) {
		this.restore = restore;
	}
}
