/*
 * Carries a localized type-mismatch message naming the given expression. It is created only
 * through its single factory, and every instance gets the same error code. Unlike its sibling
 * exceptions, it does not implement IRecoverableException.
 */
package oracle.oats.scripting.modules.http.api.exceptions;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.http.api.internal.bundles.ThinBrowserResources;

public class TypeMismatchException extends AbstractScriptException {

	private static final long serialVersionUID = 1L;

	private static final String COMPONENT_ID = "http";
	
	private static final String ERROR_CODE = "TYPE_MISMACHED_EXCEPTION";


	private TypeMismatchException(String msg) {
		super(msg, null, COMPONENT_ID, ERROR_CODE);
	}

	public static TypeMismatchException createTypeMisMatchException(String expr) {
		return new TypeMismatchException(ThinBrowserResources.getLocalizedMessage("HTTPService_TYPE_MISMATCH",expr));
	}

}
