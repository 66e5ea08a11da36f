/*
 * Script exception for browser connection failures that takes a message, a cause, or both, and
 * hands each to the matching superclass constructor without setting a component or error code.
 */
package oracle.oats.scripting.modules.webdom.common.api.exception;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;

public class BrowserConnectionException extends AbstractScriptException
{
    public static final long serialVersionUID = 1L;

    public BrowserConnectionException(String message) {
        super(message);
    }

    public BrowserConnectionException(String message, Throwable cause) {
        super(message, cause);
    }

    public BrowserConnectionException(Throwable cause) {
        super(cause);
    }
}
