// Stand-in for the patching tool's execution framework (not part of this program): the outcome of a node's
// operation. An operation counts as successful until it says otherwise.
package oracle.opatchauto.oms.executionframework;

import oracle.opatchauto.core.graphlibrary.GraphVertex;

public abstract class OperationErrorHandler {

	private final String name;
	private GraphVertex vertex;
	private boolean success = true;
	private RuntimeException exceptionTrace;

	protected OperationErrorHandler(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setVertex(GraphVertex vertex) {
		this.vertex = vertex;
	}

	public GraphVertex getVertex() {
		return vertex;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public boolean isSuccess() {
		return success;
	}

	/** The outcome counts (isSuccess), not the code or the end mark. */
	public void setDone(boolean done) {
	}

	public void setErrorCode(int errorCode) {
	}

	public void setExceptionTrace(RuntimeException e) {
		exceptionTrace = e;
	}

	public RuntimeException getExceptionTrace() {
		return exceptionTrace;
	}
}
