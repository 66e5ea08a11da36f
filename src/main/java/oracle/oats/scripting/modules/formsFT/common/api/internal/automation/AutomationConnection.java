/*
 * Sends serialized FormsFTCommMessage objects over a socket and runs a background reader for the
 * incoming ones. A response is stored in a shared slot, guarded by the socket's monitor, which
 * wakes the caller blocked in sendSynchronizedMessage. Any other message goes to the registered
 * message listeners on the reader thread. When reading fails, the reader calls dispose, which
 * closes the streams and the socket once and then notifies the dispose listeners.
 */
package oracle.oats.scripting.modules.formsFT.common.api.internal.automation;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;

import oracle.oats.scripting.modules.formsFT.common.api.exceptions.FormsFTAutomationException;
import oracle.oats.scripting.modules.formsFT.common.api.exceptions.FormsFTExceptionConstants;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.message.FormsFTCommControlCommand;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.message.FormsFTCommMessage;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.message.FormsFTCommRecordCommand;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.message.FormsFTCommReplayCommand;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.message.FormsFTCommResponse;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.message.FormsFTCommResponseFail;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.message.FormsFTCommResponseSucc;

import org.apache.log4j.Logger;

class AutomationConnection {

    public interface DisposeListener {
    	void onDispose(oracle.oats.scripting.modules.formsFT.common.api.internal.automation.AutomationConnection connection);
    }
    
    public interface MessageListener {
    	void onMessage(FormsFTCommMessage msg);
    }
    
    /**
     * Replaces the array with a longer copy instead of changing the existing one in place.
     */
    public void addMessageListener(MessageListener listener) {
    	if(listener != null) {
        	MessageListener[] listeners = new MessageListener[this.mMessageListeners.length + 1];
        	System.arraycopy(this.mMessageListeners, 0, listeners, 0, this.mMessageListeners.length);
        	listeners[listeners.length - 1] = listener;
        	this.mMessageListeners = listeners;
    	}
    }

    public void addDisposeListener(DisposeListener listener) {
    	if(listener != null) {
        	DisposeListener[] listeners = new DisposeListener[this.mDisposeListeners.length + 1];
        	System.arraycopy(this.mDisposeListeners, 0, listeners, 0, this.mDisposeListeners.length);
        	listeners[listeners.length - 1] = listener;
        	this.mDisposeListeners = listeners;
    	}
    }

    /**
     * Hook for subclasses. It runs before the socket and stream fields are set, so an override
     * must not touch them.
     */
    protected void preConnection() {
    	
    }
    
    public AutomationConnection(final Socket socket, ThreadGroup socketThreadGroup)
            throws IOException {
    	
    	preConnection();
    	
        this.mSocket = socket;
        // Linger on with a timeout of 0 makes close() drop unsent data and reset the connection
        // instead of draining it.
        socket.setSoLinger(true, 0);

        // The output stream is created first because the ObjectInputStream constructor blocks
        // until it reads the peer's stream header. If both ends opened input first, neither would
        // ever write a header and both would wait forever.
        this.mOut = new ObjectOutputStream(this.mSocket.getOutputStream());
        this.mIn = new ObjectInputStream(this.mSocket.getInputStream());

        readThread = new Thread(socketThreadGroup, "Socket Reader Thread") {

            @Override
            public void run() {
            	int error = 0;
                // Runs until the input stream is gone or a read fails. Closing the socket in
                // dispose makes readObject throw, which ends this loop.
                while (true) {
                	m_logger.debug("loop");
                    FormsFTCommMessage ins = null;
                    try {
                        if (AutomationConnection.this.mIn != null) {
                        	Object obj = AutomationConnection.this.mIn.readObject();

                        	if(obj instanceof FormsFTCommMessage) {
                        		ins = (FormsFTCommMessage)obj;
                        		m_logger.debug("recv:[" + ins + "]");
                        	}
                        } else {
                        	break;
                        }
                    } catch (IOException e) {
                    	m_logger.debug("IOException:[" + e + "]");
                        break;
                    } catch (ClassNotFoundException e) {
                    	m_logger.debug("ClassNotFoundException:[" + e + "]");
                    	break;
                    }

                    if (null == ins) {
                    	// Nothing usable was read; keep reading.
                        continue;
                    }

                    error = 0;
                    
                    if (ins instanceof FormsFTCommResponse) {
                        // Publishes the response under the same monitor the sender waits on.
                        // notifyAll wakes it so it can pick up mRespMessage.
                        synchronized (mSocket) {
                            AutomationConnection.this.mRespMessage = ((FormsFTCommResponse)ins);
                            mSocket.notifyAll();
                            m_logger.debug("socket.notifyAll():" + AutomationConnection.this.mRespMessage );
                        }
                    }
                    else {
                    	// Every non-response message goes to each listener in turn, on this reader
                    	// thread, so a slow listener holds up all later reads.
                    	for(int i = 0 ; i < AutomationConnection.this.mMessageListeners.length ; i++) {
                    		AutomationConnection.this.mMessageListeners[i].onMessage(ins);
                    	}
                    }
                }

            	// A second call finds mSocket already null and returns early, so the dispose
            	// listeners are notified only once.
            	AutomationConnection.this.dispose();
            }
        };

        readThread.start();
        
        m_logger.debug(readThread + " started!");
    }

    public Thread getReadThread() {
        return readThread;
    }

    public FormsFTCommResponse sendSynchronizedMessage(FormsFTCommMessage msg, long timeout)
    		throws FormsFTAutomationException {

        FormsFTCommResponse res = null;
        long start, cost;

        start = System.currentTimeMillis();
        try {
            // Holding the monitor from clearing the slot until the wait starts means a response
            // cannot be stored before this call is waiting for it. wait() releases the monitor so
            // the reader thread can deliver.
            synchronized (this.mSocket) {
                this.mRespMessage = null;
                sendMessage(msg);

                m_logger.debug("wait for: " + msg);
                cost = 0;
                
                // Recomputes the remaining time after each wake-up, spurious ones included. For
                // example, with a timeout of 5000 and a wake at 1200 ms with no response, it waits
                // 3800 more. A timeout of 0 or less skips the wait, and the call fails at once.
                while ((cost < timeout) && (this.mRespMessage == null)) {
                	this.mSocket.wait(timeout - cost);
                	cost = System.currentTimeMillis() - start;
                    m_logger.debug("resumed:" + cost);

                }

                if (this.mRespMessage == null) {
                	// The arguments are the message text and the timeout, for the localized text.
                	throw new FormsFTAutomationException(FormsFTExceptionConstants.ERROR_PLAYBACK_TIMEOUT_NO_RESPONSE, 
                			new String[] { msg.toString(), String.valueOf(timeout) });
                }
                res = this.mRespMessage;
            }

            return res;
        }
		catch(FormsFTAutomationException e) {
			throw e;			
		} 
        catch (Exception ex) {
        	// Any other failure, such as an IOException from sendMessage or a null socket, is
        	// reported as ERROR_UNKNOWN with the original message as its only argument.
        	throw new FormsFTAutomationException(FormsFTExceptionConstants.ERROR_UNKNOWN, 
        			new String[] { ex.getMessage() });
        }
    }

    public void sendMessage(FormsFTCommMessage msg) throws IOException {
        if (this.mSocket == null) {
            return;
        }

        // This is the same monitor that sendSynchronizedMessage already holds. Java monitors are
        // reentrant, so calling from there does not block.
        synchronized (this.mSocket) {
            if (this.mOut != null) {
            	mOut.writeObject(msg);
                mOut.flush();
            }
        }
    }

    public void sendResponse(FormsFTCommResponse response) throws IOException {
        sendMessage(response);
    }
    
    public String sendReplayCommand(FormsFTCommReplayCommand command, long timeout) 
    		throws FormsFTAutomationException {
    	// The cast holds because sendReplayCommandEx either returns a success response or throws.
    	FormsFTCommResponseSucc resp = ((FormsFTCommResponseSucc)sendReplayCommandEx(command, timeout));
    	return resp.getDefaultValueAsString();
    }
    
    public FormsFTCommResponse sendReplayCommandEx(FormsFTCommReplayCommand command, long timeout) 
    		throws FormsFTAutomationException {
        FormsFTCommResponse res = sendSynchronizedMessage(command, timeout);
        
        if (res instanceof FormsFTCommResponseSucc) {
        	return res;
        }
        else if (res instanceof FormsFTCommResponseFail) {
        	FormsFTCommResponseFail failResp = (FormsFTCommResponseFail) res;
        	// Rebuilds the remote failure locally from the error code and arguments the response
        	// carries.
        	throw new FormsFTAutomationException(failResp.getErrorCode(), failResp.getErrorMsgArguments());
        }

        // Reached when the response is neither a success nor a failure type.
        throw new FormsFTAutomationException(FormsFTExceptionConstants.ERROR_UNKNOWN,
    			new String[] { "?_?" });
    }

    public void sendRecordCommand(FormsFTCommRecordCommand command) throws IOException {
    	sendMessage(command);
    }
        
    public FormsFTCommResponse sendControlCommand(FormsFTCommControlCommand command, long timeout)
            throws Exception {
        return sendSynchronizedMessage(command, timeout);
    }

    public void dispose() {
    	
        Socket socket = this.mSocket;
        if (socket == null) {
            return;
        }

        // The null check is repeated under the lock so that only the first of two racing callers
        // closes the resources. Each close is tried separately, so one failure does not skip the
        // others.
        synchronized (socket) {
            if (this.mSocket == null) {
                return;
            }

            try {
            	this.mOut.close();
            	this.mOut = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
            	this.mIn.close();
            	this.mIn = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
            	this.mSocket.close();
            	this.mSocket = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Runs outside the lock, after the socket is closed.
        for(int i = 0 ; i < this.mDisposeListeners.length ; i++) {
        	this.mDisposeListeners[i].onDispose(this);
        }
    }

    private Socket mSocket;

    private ObjectOutputStream mOut;

    private ObjectInputStream mIn;

    private FormsFTCommResponse mRespMessage;
    
    private MessageListener[] mMessageListeners;
    
    private DisposeListener[] mDisposeListeners;
    
    private Thread readThread;

	// logger
	private final static Logger m_logger = Logger.getLogger(AutomationConnection.class.getName());

	{
		// This initializer runs before the constructor body, so both arrays are non-empty-safe
		// before the reader thread starts and before any listener is added.
		mMessageListeners = new MessageListener[0];
		mDisposeListeners = new DisposeListener[0];
	}
}
