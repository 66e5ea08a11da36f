/*
 * Agent exception for this package's failures, carrying a reason and optionally the underlying
 * cause that produced it.
 */
package oracle.oats.jagent.exevuser;

import oracle.oats.jagent.exception.JavaAgentException;

public class ExeVUserException extends JavaAgentException {

	public static final long serialVersionUID = 1L;

	public ExeVUserException(String reason) {
		super(reason);
	}

	public ExeVUserException(String reason, Throwable error) {
		super(reason, error);
	}
}
