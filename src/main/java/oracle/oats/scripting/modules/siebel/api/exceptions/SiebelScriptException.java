/*
 * Defines the exception SiebelService attaches to a response when the page shows a Siebel error.
 * Each instance carries this module's component id and an error code. The factory formats the
 * SIEBEL_CONTENT_FAILURE resource with the message that was found and uses the same key as the
 * error code.
 */
package oracle.oats.scripting.modules.siebel.api.exceptions;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.siebel.api.internal.bundles.SiebelResources;

public class SiebelScriptException extends AbstractScriptException {
	private static final long serialVersionUID = 1L;
	public static final String COMPONENT_ID = "oracle.oats.scripting.modules.siebel.api";
	
	public static final String SIEBEL_CONTENT_FAILURE = "SIEBEL_CONTENT_FAILURE";
	
	public SiebelScriptException(String localizedMessage, String errorCode) {
		super(localizedMessage, null, COMPONENT_ID, errorCode);
	}
	
	public static SiebelScriptException createSiebelContentFailure(String localizedReason) {
		return new SiebelScriptException(SiebelResources.getLocalizedMessage(
				SIEBEL_CONTENT_FAILURE, localizedReason), SIEBEL_CONTENT_FAILURE);
	}
}
