package oracle.oats.scripting.modules.applet2.helper.helperService;

/**
 * Interface for handler of message received.
 * 
 */
public interface IMessageHandler {
	
	/**
	 * Receives the message text without its trailing CR LF, on the connection's reader thread.
	 */
	public void handleMessage(String message);
}
