package oracle.oats.scripting.modules.formsLT.api.internal.playback;

import java.util.ArrayList;
import java.util.List;

import oracle.oats.scripting.modules.formsLT.shared.FormsID;

/**
 * A message a script action builds before the handler id and the forms version are known: an
 * action code and properties named by FormsID. It becomes a forms message when it is sent.
 */
public class LightweightMessage
{
	private byte m_messageType;
	private final List<LightweightProperty> m_properties = new ArrayList<LightweightProperty>();

	public LightweightMessage(byte messageType)
	{
		m_messageType = messageType;
	}

	public byte getMessageType()
	{
		return m_messageType;
	}

	public void setMessageType(byte messageType)
	{
		m_messageType = messageType;
	}

	public void add(FormsID propId, Object value)
	{
		m_properties.add(new LightweightProperty(propId, value));
	}

	public List<LightweightProperty> getProperties()
	{
		return m_properties;
	}
}
