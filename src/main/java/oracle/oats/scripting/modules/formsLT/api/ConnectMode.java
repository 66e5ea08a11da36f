package oracle.oats.scripting.modules.formsLT.api;

/**
 * The mode the applet will use for communication with a server
 */
public enum ConnectMode
{
	/**
	 * Socket mode
	 */
	Socket,
	/**
	 * HTTP mode
	 */
	HTTP;
}
