/*
 * Re-exports the sync-page timeout recovery id from OpenUISyncPageTimeoutException, so scripts can
 * reach it through this class; both names hold the same object.
 */
package oracle.oats.scripting.modules.openui.api;

import oracle.oats.scripting.modules.basic.api.exceptions.ErrorRecoveryId;
import oracle.oats.scripting.modules.openui.api.exception.OpenUISyncPageTimeoutException;

public class OpenUIErrorRecovery {

/**<b>Description:</b><BR>
   Error recovery id used when an OpenUI sync page times out.
*/
public final static ErrorRecoveryId ERR_OPENUI_SYNCPAGE_TIMEOUT = OpenUISyncPageTimeoutException.ERR_OPENUI_SYNCPAGE_TIMEOUT;
	
}
