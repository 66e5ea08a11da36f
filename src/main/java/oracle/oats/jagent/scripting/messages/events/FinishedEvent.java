/*
 * Serializable event message that records why a run finished, as one of three enum reasons,
 * together with an optional exception that callers read back through the getters.
 */
package oracle.oats.jagent.scripting.messages.events;

import oracle.oats.jagent.scripting.messages.IEventMessage;

public class FinishedEvent implements IEventMessage
{

    private static final long  serialVersionUID = 1L;
    private final Reason       m_reason;
    private final Exception    m_exception;


    public static enum Reason
    {
        ScriptEnded,
        UserTerminated,
        UnexpectedFailure
    }

    public FinishedEvent(Reason reason)
    {
        m_reason = reason;
        // The one-argument form leaves the exception null, so getException returns null for such
        // events.
        m_exception = null;
    }

    public FinishedEvent(Reason reason, Exception e)
    {
        m_reason = reason;
        m_exception = e;
    }

    public Reason getReason()
    {
        return m_reason;
    }

    public Exception getException()
    {
        return m_exception;
    }

    @Override
    public String toString()
    {
        // A null reason makes this throw NullPointerException, while a null exception prints as
        // the text null, for example FinishedEvent(ScriptEnded,null).
        return new StringBuilder("FinishedEvent(")
                .append(m_reason.toString())
                .append(",") 
                .append(m_exception)
                .append(")")
                .toString();
    }
}
