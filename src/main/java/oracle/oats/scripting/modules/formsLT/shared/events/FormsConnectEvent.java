package oracle.oats.scripting.modules.formsLT.shared.events;

import oracle.oats.scripting.modules.formsLT.shared.FormsVersion;

/**
 * This class represents a Forms Connect event.
 */
public class FormsConnectEvent implements IEventHandler
{
	/**
	 * Default serial version UID.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * The Forms Connect mode.
	 */
	private final int m_connMode;
	
	/**
	 * The Forms server host.
	 */
	private final String m_serverHost;
	
	/**
	 * The Forms server port.
	 */
	private final int m_serverPort;
	
	/**
	 * The full Forms server URL.
	 */
	private final String m_formsUrl;
	
	/**
	 * Creates a new instance of <code>FormsConnectEvent</code>.
	 * 
	 * @param connMode    The Forms Connect mode.
	 * @param serverHost  The Forms server host.
	 * @param serverPort  The Forms server port.
	 * @param formsUrl    The full Forms server URL.
	 */
	public FormsConnectEvent(int connMode, String serverHost, int serverPort, String formsUrl)
	{
		m_connMode = connMode;
		m_serverHost = serverHost;
		m_serverPort = serverPort;
		m_formsUrl = formsUrl;
	}
	
	/**
	 * Returns the Forms Connect mode.
	 * 
	 * @return The Forms Connect mode.
	 */
	public int getConnMode()
	{
		return m_connMode;
	}
	
	/**
	 * Returns the full Forms server URL.
	 * 
	 * @return The Forms server URL.
	 */
	public String getFormsUrl()
	{
		return m_formsUrl;
	}
	
	/**
	 * Returns the server host name.
	 * 
	 * @return The Forms server host name.
	 */
	public String getServerHost()
	{
		return m_serverHost;
	}
	
	/**
	 * Returns the server port.
	 * 
	 * @return The Forms server port.
	 */
	public int getServerPort()
	{
		return m_serverPort;
	}

	/**
	 * A connect event gives no Forms version of its own and always reports Unknown.
	 */
	@Override
	public FormsVersion getFormsVersion() {
		// Host, port and URL are stored as given, with no null or range check.
		return FormsVersion.Unknown;
	}
}
