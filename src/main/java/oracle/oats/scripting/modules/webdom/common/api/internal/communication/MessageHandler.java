/*
 * Turns an asynchronous browser-helper connection into blocking request/reply calls. sendMessage
 * sets the status to WAITING_RESULT, writes through the Connection and waits on the m_statusChange
 * lock. onMessage, called from the listener side, parses the reply into m_result and sets RUNNING,
 * which wakes the caller. onDisconnect drops the connection and wakes a waiting caller so it fails
 * early. Sending or waiting before setConnection throws.
 */
package oracle.oats.scripting.modules.webdom.common.api.internal.communication;

import java.util.List;

import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.NameValuePair;
import oracle.oats.scripting.modules.webdom.common.api.exception.BrowserConnectionException;
import oracle.oats.scripting.modules.webdom.common.api.exception.PlaybackException;
import oracle.oats.scripting.modules.webdom.common.api.exception.WaitForPageTimeoutException;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.BHOMessageObject;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.Result;
import oracle.oats.scripting.modules.webdom.common.api.internal.utilities.BHOMessageHandler;

import org.apache.log4j.Logger;

public abstract class MessageHandler implements IBrowserHelperListener{
	
	protected enum STATUS {DEFAULT, VALIDATING , RUNNING , WAITING_RESULT };
	protected Connection m_connection;
	protected Result m_result;
	protected STATUS m_status;	
	/**
	 * Set true by waitForStatus just before it waits and false by changeStatus and onDisconnect,
	 * so after a failed wait it tells an expiry apart from a wake-up.
	 */
	protected boolean isTimeout = true;
	
	private Object m_statusChange = new Object();
	private static final Logger m_logger = Logger.getLogger(MessageHandler.class.getName());
		
	public MessageHandler(){
		
	}
	
	@Override
	public void onMessage(String result){
		// Replies that arrive while no call is waiting are only logged at debug level and dropped.
		if(m_status == STATUS.WAITING_RESULT){
		
			m_result = new Result();
			BHOMessageObject xmlData = null;
			// A null parse still reaches RUNNING below, so the caller wakes and receives an empty
			// Result.
			xmlData = BHOMessageHandler.getInstance().xmlToObject(result);
			if (xmlData != null) {
				List<NameValuePair> parameters = xmlData.getParameters();
				for (NameValuePair parameter : parameters) {
					if (parameter.getName().equals("result")) {
						// Enum valueOf throws IllegalArgumentException when the value is not the
						// name of a TYPE constant.
						m_result.setType(Result.TYPE.valueOf(parameter.getValue()));
					}
					else {
						m_result.addResult(parameter);
					}
				}
				m_result.setTrees(xmlData.getCustomElementRoots());
				m_result.setElementAttributes(xmlData.getElementAttributes());
				m_result.setCustomObjects(xmlData.getCustomObjects());
				m_result.setRawResultString(result);
				m_result.setJSObject(xmlData.getJSObject());
			}		
			// Comes last because it wakes the thread in waitForStatus, which then returns
			// m_result.
			changeStatus(STATUS.RUNNING);
		}else{
			m_logger.debug(new StringBuilder("Unknown Status:").append( m_status).append(" Result:").append(result).toString());
		}			
	}
	
	public Result sendMessage(String message, long timeout) throws Exception {
		// The status is set before sending so that onMessage accepts even a very quick reply.
		changeStatus(STATUS.WAITING_RESULT);
		m_result = null;
		sendMessage(message);
		// A timeout of 0 sends without waiting, restores RUNNING and returns null.
		if(timeout != 0){
        	if(!waitForStatus(STATUS.RUNNING, timeout)){
        		// Still true means the wait expired; false means a wake-up without RUNNING, e.g. a
        		// disconnect. Milliseconds are shown as whole seconds, e.g. 100000 becomes 100.
        		if(isTimeout){
        			isTimeout = false;
        			//Timeout Exception.
        			throw WaitForPageTimeoutException.createWaitForPageTimeoutException(timeout/1000);
        		}else{
        			throw PlaybackException.createGetResultException(message);
        		}
        	}
        	return m_result;
        }else{
			changeStatus(STATUS.RUNNING);
			return null;
		}
	}
	
	public void sendMessage(String message) throws PlaybackException {
		if(m_connection != null){
			try {
				m_connection.send(message);
			} catch (BrowserConnectionException bce) {
				// Send errors are logged and rethrown, so the two-argument sendMessage fails at
				// once instead of waiting for a reply.
				m_logger.info(bce);
				throw PlaybackException.createPlaybackException(bce.getMessage());
			}
		}else{
			throw PlaybackException.createPlaybackException("No browser launched.");
		}		
	}
	
	protected void changeStatus(STATUS status){		
		synchronized (m_statusChange) {
			m_status = status;
			isTimeout =false;
			m_statusChange.notify();
		}		
	}
	
	protected boolean waitForStatus(STATUS status, long timeout) throws BrowserConnectionException{
		if(m_connection == null){
			throw new BrowserConnectionException("OpenScript is unable to connect to the browser, "
	    			+ "please check the OpenScript browser add-on.");
		}
		try {
			synchronized (m_statusChange) {
				// The wait is skipped in DEFAULT, before any call has set a status, or when the
				// target is already reached; the check below decides the result.
				if(m_status != STATUS.DEFAULT && m_status != status) {
					isTimeout = true;
					m_statusChange.wait(timeout);
				}					
			}

		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new BrowserConnectionException("Interrupted while waiting for the browser.");
		}
		if(m_status == status) {
			return true;
		}
		return false;
	}
	
	public void setBrowserID(String id){
		BrowserHelperConnector.getInstance().addListener(id, this);
	}

	@Override
	public void onDisconnect() {	
		m_connection = null;
		synchronized (m_statusChange) {
			// Only a waiting caller is woken; isTimeout false makes it throw the get-result error
			// instead of a timeout.
			if(m_status == STATUS.WAITING_RESULT){
				isTimeout = false;
				m_statusChange.notify();
			}
				
		}
	}
	
	private boolean waitForBrowser(long timeout) throws BrowserConnectionException{
		return waitForStatus(STATUS.RUNNING, timeout);
	}

	public void waitForReady(long timeout)  throws Exception{
		if(!waitForBrowser(timeout)){
			// Seconds are passed as a double, e.g. 2500 ms becomes 2.5.
			throw PlaybackException.createLaunchBrowserException((double)timeout / 1000);
		}
	}
	
	@Override
	public void setConnection(Connection connection){
		this.m_connection = connection; 
	}
	
	public Connection getConnection(){
		return m_connection;
	}
	
	@Override
	public Result getResult(){
		return m_result;
	}

	@Override
	public void waitForResult(long timeout) throws Exception{

	}
	@Override
	public void runCommand(String command) throws Exception{
		// Waits up to 100000 ms and discards the Result.
		sendMessage(command, 100000);
	}
	@Override
	public Result runCommand(String command, long timeout) throws Exception{
		return sendMessage(command, timeout);
	}
}
