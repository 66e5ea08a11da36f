package oracle.oats.scripting.modules.webdom.api.exceptions;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ErrorRecoveryId;
import oracle.oats.scripting.modules.basic.api.exceptions.IRecoverableException;
import oracle.oats.scripting.modules.webdom.api.internal.i18n.WebDomMessages;

/**
 * A solve that found no value (or no value at the index asked for) in the page.
 */
public class SolveException extends AbstractScriptException implements IRecoverableException {
	public static final long serialVersionUID = 1L;
	private static final String COMPONENT_ID = "webdom";
	private static final String ERROR_CODE = "WEBDOM_SOLVE_ERROR";
	public static final ErrorRecoveryId ERR_WEBDOM_SOLVE_ERROR = new ErrorRecoveryId(COMPONENT_ID, ERROR_CODE);

	public SolveException(String msg) {
		super(msg, null, COMPONENT_ID, ERROR_CODE);
	}

	public ErrorRecoveryId getErrorRecoveryId() {
		return new ErrorRecoveryId(COMPONENT_ID, getErrorCode());
	}

	/** The message names the pattern that was solved. */
	public SolveException(String msg, String pattern) {
		this(msg);
	}
}
