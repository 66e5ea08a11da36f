package oracle.oats.scripting.modules.formsLT.api.internal.playback;

/**
 * An "ifError" answer of a forms server: its type and the detail text after the type.
 */
public class IfError
{
	private final IfErrorType m_type;
	private final String m_detailedMessage;

	public IfError(IfErrorType type, String detailedMessage)
	{
		m_type = type;
		m_detailedMessage = detailedMessage;
	}

	public IfErrorType getType()
	{
		return m_type;
	}

	public String getDetailedMessage()
	{
		return m_detailedMessage;
	}
}
