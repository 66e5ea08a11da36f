// Stand-in for the patching tool's execution framework (not part of this program): the outcome of a node's
// operation. An operation counts as successful until it says otherwise.
package oracle.opatchauto.oms.executionframework;

import oracle.opatchauto.core.graphlibrary.GraphVertex;

public abstract class OperationErrorHandler {

	private final String name;
	private GraphVertex vertex;
	private boolean success = true;
	private boolean done;
	private int errorCode;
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

	public void setDone(boolean done) {
		this.done = done;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public void setExceptionTrace(RuntimeException e) {
		exceptionTrace = e;
	}

	public RuntimeException getExceptionTrace() {
		return exceptionTrace;
	}
}
