package oracle.oats.scripting.modules.hyperionLT.api;

import oracle.oats.scripting.modules.basic.api.exceptions.ErrorRecoveryId;
import oracle.oats.scripting.modules.hyperionLT.api.exception.HyperionLoadException;

/**
 * ErrorRecoveryId constants for Hyperion
 * 
 */
public class HyperionLoadErrorRecovery {
	/**
	 * Error inside any HFM service response
	 */
	public static final ErrorRecoveryId ERR_RESPONSE_ERROR = HyperionLoadException.ERR_RESPONSE_ERROR;
}
