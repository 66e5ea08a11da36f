package oracle.oats.scripting.modules.formsLT.api.internal.playback;

import java.util.HashMap;
import java.util.Map;

import oracle.forms.engine.Message;
import oracle.oats.scripting.modules.formsLT.api.exception.FormsPlaybackException;

/**
 * Checks that the messages of a playback agree on which handlers exist: a create must make a new
 * handler, and an update or destroy must name a live one. Handler 1, the run form, always exists.
 */
public class FormsPlaybackValidator
{
	private final Map<Integer, Integer> m_liveHandlers = new HashMap<Integer, Integer>();
	/** The text of the last alert the server opened, which often tells why a handler is missing. */
	private String m_lastAlertText = null;

	public FormsPlaybackValidator()
	{
		m_liveHandlers.put(1, 1);
	}

	public synchronized void fromServer(Message msg) throws FormsPlaybackException
	{
		handle(msg);
	}

	public synchronized void toServer(Message msg) throws FormsPlaybackException
	{
		handle(msg);
	}

	private void handle(Message msg) throws FormsPlaybackException
	{
		int handlerId = msg.getHandlerId();
		switch (msg.getActionCode())
		{
		case 1:
			if (m_liveHandlers.containsKey(handlerId))
				throw FormsPlaybackException.createInvalidStateException_componentExists(handlerId);
			m_liveHandlers.put(handlerId, msg.getHandlerClassId());
			if (msg.getHandlerClassId() == 5)
				m_lastAlertText = firstText(msg);
			break;
		case 2:
			if (!m_liveHandlers.containsKey(handlerId))
				throw FormsPlaybackException.createComponentDoesNotExistException(handlerId, m_lastAlertText);
			break;
		case 3:
			if (handlerId != 1)
				m_liveHandlers.remove(handlerId);
			break;
		}
	}

	private static String firstText(Message msg)
	{
		for (int i = 0; i < msg.size(); i++)
		{
			if (msg.getValueAt(i) instanceof String)
				return (String) msg.getValueAt(i);
		}
		return null;
	}
}
