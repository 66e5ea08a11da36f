/*
 * I/O exception raised when a Messenger or the JVM link was shut down without error, or when a
 * peer service failed.
 */
package oracle.apps.wip.tcf.common;

import java.io.IOException;

public class BrokenChannelException extends IOException
{
    public static final String RCS_ID="$Header: BrokenChannelException.java 120.0 2005/05/25 07:55:17 appldev noship $";

    public BrokenChannelException()
    {
        super();
    }
    public BrokenChannelException(String message)
    {
        super(message);
    }
}
