package oracle.dss.util.persistence;

import oracle.dss.util.BIBaseException;

/**
 * Raised when an object cannot be read from or written to its stored (XML) form.
 */
public class BIPersistenceException extends BIBaseException
{
    public BIPersistenceException(String message, Throwable prev)
    {
        super(message, prev);
    }
}
