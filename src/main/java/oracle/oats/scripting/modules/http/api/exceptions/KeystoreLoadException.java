/*
 * Turns a failed keystore load into a recoverable http-component script exception whose localized
 * message embeds the cause's error text.
 */
package oracle.oats.scripting.modules.http.api.exceptions;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ErrorRecoveryId;
import oracle.oats.scripting.modules.basic.api.exceptions.ExceptionUtilities;
import oracle.oats.scripting.modules.basic.api.exceptions.IRecoverableException;
import oracle.oats.scripting.modules.http.api.internal.bundles.ThinBrowserResources;

public class KeystoreLoadException extends AbstractScriptException implements IRecoverableException

{

	public static final long serialVersionUID = 1L;
	private static final String COMPONENT_ID="http";
	private static final String ERROR_CODE="KEYSTORE_LOAD_ERROR";

	public static final ErrorRecoveryId ERR_KEYSTORE_LOAD_ERROR = new ErrorRecoveryId(COMPONENT_ID, ERROR_CODE);

	public KeystoreLoadException(Exception ex)
	{
		// A null cause yields an empty detail in the message instead of calling ExceptionUtilities
		// with null; the cause itself is still passed on as given.
		super( ThinBrowserResources.getLocalizedMessage("KEYSTORE_LOAD_ERROR",((ex==null)?"":ExceptionUtilities.getErrorMessage(ex)) ), ex, COMPONENT_ID, ERROR_CODE);
	}

	@Override
	public ErrorRecoveryId getErrorRecoveryId()
	{
		// Built from getErrorCode() on each call rather than returning the shared
		// ERR_KEYSTORE_LOAD_ERROR object.
		return new ErrorRecoveryId(COMPONENT_ID, getErrorCode());
	}

}
