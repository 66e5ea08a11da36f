/*
 * Serializable event message that holds one error message string, returned unchanged by its
 * getter; its text form is a fixed label that leaves the message out.
 */
package oracle.oats.jagent.scripting.messages.events;

import oracle.oats.jagent.scripting.messages.IEventMessage;

public class PauseEvent implements IEventMessage
{

	private static final long	serialVersionUID	= 1L;

	private final String		m_errMessage;

	public PauseEvent(String errMessage)
	{
		m_errMessage = errMessage;
	}

	public String getErrMessage()
	{
		return m_errMessage;
	}

	@Override
	public String toString()
	{
		return "Pause Event";
	}
}
