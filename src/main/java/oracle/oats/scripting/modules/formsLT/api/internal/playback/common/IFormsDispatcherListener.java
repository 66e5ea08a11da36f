package oracle.oats.scripting.modules.formsLT.api.internal.playback.common;

import oracle.forms.engine.Message;
import oracle.forms.engine.TerminalMessage;
import oracle.oats.scripting.modules.formsLT.api.exception.FormsPlaybackException;

/**
 * The Interface IFormsDispatcherListener is implemented by the DispatcherListener
 * implementation. It handles only Forms messages. Classes using this listener should 
 * be responsible to implement a strategy to pass messages to other clients such as timers.
 * 
 */
public interface IFormsDispatcherListener {
	
	/**
	 * Notifies a message from server
	 * 
	 * @param message
	 *            the instance that represents the message.
	 * @throws FormsPlaybackException
	 *             if it needs to dispatch an exception to the caller
	 */
	public void fromServer(Message message) throws FormsPlaybackException;
	
	/**
	 * Notifies a terminal message from server
	 * 
	 * @param message
	 *            the instance that represents the message.
	 */
	public void fromServer(TerminalMessage message);
	
	/**
	 * Asks if message can be send to server
	 * 
	 * @param message
	 *            the instance that represents the message.
	 * @throws FormsPlaybackException
	 *             if it needs to dispatch an exception to the caller
	 */
	public void toServer(Message message) throws FormsPlaybackException;

	/**
	 * Notifies a terminal message will be send to server
	 * 
	 * @param message
	 *            the instance that represents the message.
	 */
	public void beforeTerminalToServer(TerminalMessage message);
	
	/**
	 * Notifies a terminal message was send to server
	 * 
	 * @param message
	 *            the instance that represents the message.
	 */
	public void afterTerminalToServer(TerminalMessage message);

}
