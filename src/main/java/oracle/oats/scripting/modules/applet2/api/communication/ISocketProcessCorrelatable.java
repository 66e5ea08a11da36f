package oracle.oats.scripting.modules.applet2.api.communication;

import oracle.oats.scripting.modules.applet2.common.api.communication.SocketMessageHandler;

/**
 * An interface exposed for correlating helper communication processor {@code oracle.oats.scripting.modules.applet2.common.api.communication.SocketMessageHandler}. 
 *
 */
public interface ISocketProcessCorrelatable {
	
	/**
	 * Set communication processor
	 * @param msgHandler The communication processor
	 */
	public void setMessageHandler(SocketMessageHandler msgHandler);
	
	/**
	 * Fetch assigned browser ID
	 * @return The browser ID.
	 */
	public String getBrowserID();
}
