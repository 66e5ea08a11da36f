package oracle.oats.scripting.modules.formsLT.shared;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the XML of the messages that pass between a script action and the server, so that a
 * step's result can show the requests and responses that belong to it.
 */
public class MessageLogger
{
	private MessageContext m_current = new MessageContext();

	/**
	 * Adds the XML of one message to the current action's log.
	 */
	public synchronized void log(String messageXml, boolean isClientMessage)
	{
		m_current.add(messageXml, isClientMessage);
	}

	/**
	 * Hands back the log of the action that just ended and starts an empty one.
	 */
	public synchronized MessageContext takeMessageContext()
	{
		MessageContext taken = m_current;
		m_current = new MessageContext();
		return taken;
	}

	/**
	 * The requests and responses of one action, in the order they passed.
	 */
	public static class MessageContext
	{
		private final List<String> m_requests = new ArrayList<String>();
		private final List<String> m_responses = new ArrayList<String>();

		void add(String messageXml, boolean isClientMessage)
		{
			(isClientMessage ? m_requests : m_responses).add(messageXml);
		}

		public String getXMLRepresentation()
		{
			StringBuilder sb = new StringBuilder("<MessageLog>");
			sb.append("<Request>");
			for (String xml : m_requests)
				sb.append(xml);
			sb.append("</Request><Response>");
			for (String xml : m_responses)
				sb.append(xml);
			sb.append("</Response></MessageLog>");
			return sb.toString();
		}
	}
}
