/*
 * Script exception that carries only a ready-made localized message, with no cause attached.
 */
package oracle.oats.scripting.modules.basic.api.internal.exception;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;

public class NotImplementedException extends AbstractScriptException {
    private static final long serialVersionUID = -4740388918116351669L;

    public NotImplementedException(final String localizedMessage) {
        super(localizedMessage);
    }

}
