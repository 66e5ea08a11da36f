/*
 * Re-exports the recovery IDs of the two AMF exception types, so scripts can name both from one
 * class in the public api package.
 */
package oracle.oats.scripting.modules.amfLT.api;

import oracle.oats.scripting.modules.amfLT.api.exceptions.AmfPlaybackException;
import oracle.oats.scripting.modules.amfLT.api.exceptions.OperationInvokeException;
import oracle.oats.scripting.modules.basic.api.exceptions.ErrorRecoveryId;

public class AmfErrorRecovery {
	public static final ErrorRecoveryId PLAYBACK_ERROR = AmfPlaybackException.ERR_PLAYBACK_ERROR;

	public static final ErrorRecoveryId ERR_OPERATION_INVOCATION_ERROR = OperationInvokeException.ERR_OPERATION_INVOCATION_ERROR;

}
