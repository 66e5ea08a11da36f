/*
 * I/O exception raised when the JVM link went down because of a recorded error; its message
 * carries that error text.
 */
package oracle.apps.wip.tcf.common;

import java.io.IOException;

public class ConnectionFailureException extends IOException
{
    public static final String RCS_ID="$Header: ConnectionFailureException.java 120.0 2005/05/25 07:34:16 appldev noship $";

    public ConnectionFailureException()
    {
        super();
    }
    public ConnectionFailureException(String message)
    {
        super(message);
    }
}
