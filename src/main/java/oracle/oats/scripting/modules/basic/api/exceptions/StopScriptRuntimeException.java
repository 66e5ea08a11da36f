/*
 * An unchecked exception with a fixed English message, so it can propagate through code that
 * declares no exceptions. Its constructor also calls Tracer.trace when an instance is created.
 */
package oracle.oats.scripting.modules.basic.api.exceptions;

import oracle.oats.scripting.modules.basic.api.internal.utilities.Tracer;

/**
 * The StopScriptRuntimeException class signals to a virtual user that it should stop running.
 */
public class StopScriptRuntimeException extends RuntimeException {
	
	private static final long serialVersionUID = 1L;

	public StopScriptRuntimeException() {
		super("Virtual user forcefully aborted.");
		Tracer.trace();
	}

}
