/*
 * Script exception with one fixed English message for browser helper operations attempted outside
 * playback; it sets no component or error code.
 */
package oracle.oats.scripting.modules.webdom.common.api.exception;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;

public class InvalidServiceException extends AbstractScriptException
{
    private static final long serialVersionUID = 1L;

    public InvalidServiceException() {
        super("Invalid browser helper service. The operation can only be executed during playback.");
    }
}
