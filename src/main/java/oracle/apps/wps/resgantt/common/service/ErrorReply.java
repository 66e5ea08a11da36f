/*
 * Serializable reply that wraps a Throwable in a SerializableThrowableWrapper at construction so
 * it can travel with the reply. getThrowable unwraps it again.
 */
package oracle.apps.wps.resgantt.common.service;

import java.io.Serializable;

import oracle.apps.wip.util.SerializableThrowableWrapper;

public class ErrorReply implements Serializable
{
    public static final String RCS_ID =
    "$Header: ErrorReply.java 120.0 2005/05/24 18:01:10 appldev noship $";

    public final SerializableThrowableWrapper error;

    public ErrorReply(Throwable throwable)
    {
        this.error = new SerializableThrowableWrapper(throwable);
    }

    public Throwable getThrowable() 
    {
        return this.error.getThrowable();
    }

    /**
     * Builds its text from getThrowable, so it shows the unwrapped throwable.
     */
    public String toString()
    {
        return "ErrorReply[throwable: " + getThrowable() + "]";
    }
    
    
}
