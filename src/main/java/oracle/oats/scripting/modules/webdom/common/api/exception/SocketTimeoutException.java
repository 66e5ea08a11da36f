/*
 * Script exception tagged with the webdom component and the SOCKET_TIMEOUT_ERROR code; the factory
 * fills the localized ERR_TIMEOUT_WAITING_FOR_PAGE message with the timeout value.
 */
package oracle.oats.scripting.modules.webdom.common.api.exception;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.webdom.common.api.internal.i18n.WebDomUtilResources;

public class SocketTimeoutException extends AbstractScriptException
{
    private static final long serialVersionUID = 1L;
    private static final String ERROR_CODE = "SOCKET_TIMEOUT_ERROR";
    private static final String COMPONENT_ID = "webdom";
    
    public SocketTimeoutException(String msg) {
        super(msg, null, COMPONENT_ID, ERROR_CODE);
    }

    /**
     * Uses the same message key as WaitForPageTimeoutException but carries a different error code
     * and does not implement recovery.
     */
    public static SocketTimeoutException createSocketTimeoutException(Long timeout) {
        return new SocketTimeoutException(WebDomUtilResources.getLocalizedMessage("ERR_TIMEOUT_WAITING_FOR_PAGE", timeout));
    }
}
