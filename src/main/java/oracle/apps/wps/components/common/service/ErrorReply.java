/*
 * Serializable reply that wraps a Throwable in SerializableThrowableWrapper at construction and
 * unwraps it through getThrowable, which toString also uses.
 */
package oracle.apps.wps.components.common.service;

import java.io.Serializable;

import oracle.apps.wip.util.SerializableThrowableWrapper;


public class ErrorReply implements Serializable
{
    static final public String RCS_ID = "$Header: ErrorReply.java 120.0 2005/05/24 17:31:07 builder noship $";

    public final SerializableThrowableWrapper error;

    public ErrorReply( Throwable error )
    {
	this.error = new SerializableThrowableWrapper( error );
    }

    public Throwable getThrowable()
    {
	return error.getThrowable();
    }

    public String toString()
    {
	// Formats as "ErrorReply[throwable: ", then the unwrapped Throwable's string, then "]".
	return "ErrorReply[throwable: " + getThrowable() + "]";
    }
}
