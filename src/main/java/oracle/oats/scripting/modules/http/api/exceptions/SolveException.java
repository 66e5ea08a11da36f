/*
 * Raised when a script variable cannot be solved from a response, whether by regex, path, header,
 * Referer header, JavaScript variable or empty contents. Each factory builds a localized message
 * keyed by its case and passes it through the private constructor with the http component.
 */
package oracle.oats.scripting.modules.http.api.exceptions;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ErrorRecoveryId;
import oracle.oats.scripting.modules.basic.api.exceptions.IRecoverableException;
import oracle.oats.scripting.modules.http.api.internal.bundles.ThinBrowserResources;

public class SolveException extends AbstractScriptException implements IRecoverableException
{

	public static final long serialVersionUID = 1L;

	/**
	 * Error code for every case except empty contents, which uses SOLVE_ERROR_NO_CONTENTS.
	 */
	private static final  String SOLVE_ERROR = "SOLVE_ERROR";
	private static final String SOLVE_ERROR_NO_CONTENTS = "SOLVE_ERROR_NO_CONTENTS";
	private static final String COMPONENT_ID = "http";

	public static final ErrorRecoveryId ERR_SOLVE_ERROR  = new ErrorRecoveryId(COMPONENT_ID, SOLVE_ERROR);


	private SolveException(String localizedMessage, Throwable cause, String componentId, String errorCode) {
		super(localizedMessage, cause, componentId, errorCode);
	}

	public static SolveException createSolveExceptionNoContents(String varName) {
		return new SolveException(ThinBrowserResources.getLocalizedMessage("SOLVE_ERROR_NO_CONTENTS",varName), null, COMPONENT_ID, SOLVE_ERROR_NO_CONTENTS);
	}

	public static SolveException createSolveExceptionRegex(String varName, String regex, String userProvidedMessage) {
        // A user message wins only when it is non-null and non-empty; for "" the localized regex
        // text naming varName and regex is used instead.
        String msg = userProvidedMessage;
        if (msg == null || msg.length()==0)   
            msg = ThinBrowserResources.getLocalizedMessage("SOLVE_ERROR_REGEX",varName, regex);
        return new SolveException(msg, null, COMPONENT_ID,  SOLVE_ERROR);
	}

	public static SolveException createSolveExceptionRefererHeader(String varName) {
		return new SolveException(ThinBrowserResources.getLocalizedMessage("SOLVE_ERROR_REFERER_HEADER",varName), null, COMPONENT_ID, SOLVE_ERROR);
	}

	public static SolveException createSolveExceptionHeader(String varName) {
	    return new SolveException(ThinBrowserResources.getLocalizedMessage("SOLVE_ERROR_HEADER",varName), null, COMPONENT_ID, SOLVE_ERROR);
	}

	public static SolveException createSolveExceptionPath(String varName, String path, String userProvidedMessage) {
	    String msg = userProvidedMessage;
	    // Same fallback as the regex case, with the path in place of the regex.
	    if (msg == null || msg.length()==0)   
	        msg = ThinBrowserResources.getLocalizedMessage("SOLVE_ERROR_PATH",varName, path);
		return new SolveException(msg, null, COMPONENT_ID, SOLVE_ERROR);
	}

	public static SolveException createSolveExceptionJSVariable(String name) {
		return new SolveException(ThinBrowserResources.getLocalizedMessage("SOLVE_ERROR_JAVASCRIPT",name), null, COMPONENT_ID, SOLVE_ERROR);
	}

	@Override
	public ErrorRecoveryId getErrorRecoveryId()
	{
		// Returns the shared constant for every instance, so an exception created with
		// SOLVE_ERROR_NO_CONTENTS still reports the SOLVE_ERROR recovery id.
		return ERR_SOLVE_ERROR;
	}
}
