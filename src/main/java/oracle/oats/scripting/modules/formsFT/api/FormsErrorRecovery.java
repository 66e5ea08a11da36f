/*
 * Re-exports two error recovery ids for the Forms module, each the same ErrorRecoveryId object
 * held by FormsFTException or StatusBarTestException, so scripts can reach both from one public
 * class.
 */
package oracle.oats.scripting.modules.formsFT.api;

import oracle.oats.scripting.modules.basic.api.exceptions.ErrorRecoveryId;
import oracle.oats.scripting.modules.formsFT.common.api.exceptions.FormsFTException;
import oracle.oats.scripting.modules.formsFT.common.api.exceptions.StatusBarTestException;

/**
 * Interface to error recovery ids for Forms module.
 */
public class FormsErrorRecovery
{
	public static final ErrorRecoveryId ERR_FORMS_FT_ERROR = FormsFTException.ERR_FORMS_FT_ERROR;
	public static final ErrorRecoveryId ERR_STATUSBAR_TEST_ERROR = StatusBarTestException.ERR_STATUSBAR_TEST_ERROR;
}
