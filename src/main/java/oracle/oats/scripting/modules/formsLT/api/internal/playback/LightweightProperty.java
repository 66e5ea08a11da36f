package oracle.oats.scripting.modules.formsLT.api.internal.playback;

import oracle.oats.scripting.modules.formsLT.shared.FormsID;

/**
 * One property of a LightweightMessage: its FormsID and value (a nested LightweightMessage for a
 * sub-message).
 */
public class LightweightProperty
{
	private final FormsID m_propId;
	private final Object m_value;

	public LightweightProperty(FormsID propId, Object value)
	{
		m_propId = propId;
		m_value = value;
	}

	public FormsID getPropId()
	{
		return m_propId;
	}

	public Object getValue()
	{
		return m_value;
	}
}
