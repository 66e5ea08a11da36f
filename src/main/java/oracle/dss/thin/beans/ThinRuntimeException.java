/*
 * Unchecked version of the thin-bean exception, with the same two constructors and the same
 * root-cause lookup, so it can be thrown where a method does not declare checked exceptions.
 */
package oracle.dss.thin.beans;

import java.text.MessageFormat;

import oracle.bali.share.util.WrappingThrowable;
import oracle.dss.util.BIBaseRuntimeException;

public class ThinRuntimeException extends BIBaseRuntimeException
                                  implements WrappingThrowable
{
    public ThinRuntimeException(String message, Throwable exception)
    {
        super(message, exception);
    }

    /**
     * The id and pattern are only joined, not formatted further: id "42" with pattern "No data"
     * gives "BIB-42 No data".
     */
    public ThinRuntimeException(String messageId, String pattern, Throwable exception)
    {
        super(MessageFormat.format("BIB-{0} {1}",
              new String[] {messageId, pattern}),
              exception);
    }

    public Throwable getRootCause()
    {
        return getPreviousException();
    }
}
