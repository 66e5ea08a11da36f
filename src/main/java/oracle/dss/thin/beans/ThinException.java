/*
 * Checked exception for the thin beans that keeps a cause; the three-argument form builds its
 * message as "BIB-" id, space, pattern, so id "123" and pattern "Bad value" give "BIB-123 Bad
 * value".
 */
package oracle.dss.thin.beans;

import java.text.MessageFormat;

import oracle.bali.share.util.WrappingThrowable;
import oracle.dss.util.BIBaseException;

public class ThinException extends BIBaseException implements WrappingThrowable
{
    public ThinException(String message, Throwable exception)
    {
        super(message, exception);
    }

    public ThinException(String messageId, String pattern, Throwable exception)
    {
        super(MessageFormat.format("BIB-{0} {1}",
              new String[] {messageId, pattern}),
              exception);
    }

    /**
     * Returns whatever the base class gives from getPreviousException.
     */
    public Throwable getRootCause()
    {
        return getPreviousException();
    }
}
